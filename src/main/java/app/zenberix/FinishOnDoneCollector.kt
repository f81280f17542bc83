/*
 * Closes the activity when the shared UI state asks it to finish; the flag is read on each call
 * and never cleared here.
 */
package app.zenberix

import androidx.compose.runtime.State
import app.zenberix.ZenbeRixUiState
import com.selvinor.continue_on_street.ZenbeRixActivity

class FinishOnDoneCollector(
    private val state: State<ZenbeRixUiState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        // Only a true finishActivity closes the activity.
        if (state.value.finishActivity) {
            activity.finish()
        }
    }
}
