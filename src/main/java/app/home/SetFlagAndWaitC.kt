/*
 * Passes the enabled flag to the view model's updateFlagC and suspends until that finishes.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import com.selvinor.home.HomeViewModel

class SetFlagAndWaitC(private val model: HomeViewModel, private val enabled: Boolean) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.updateFlagC(enabled)
    }
}
