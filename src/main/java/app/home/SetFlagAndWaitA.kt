/*
 * Passes the enabled flag to the view model's updateFlagA and suspends until that finishes.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import com.selvinor.home.HomeViewModel

class SetFlagAndWaitA(private val model: HomeViewModel, private val enabled: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.updateFlagA(enabled)
    }
}
