/*
 * Calls the view model's reloadB and suspends until it returns.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import com.selvinor.home.HomeViewModel

class ReloadViaB(private val model: HomeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.reloadB()
    }
}
