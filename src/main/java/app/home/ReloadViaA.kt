/*
 * Calls the view model's reloadA and suspends until it returns.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import com.selvinor.home.HomeViewModel

class ReloadViaA(private val model: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.reloadA()
    }
}
