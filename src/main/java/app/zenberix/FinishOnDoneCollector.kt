package app.zenberix

import androidx.compose.runtime.MutableState
import com.selvinor.continue_on_street.ZenbeRixActivity

class FinishOnDoneCollector(
    private val state: MutableState<ZenbeRixState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        // Only a true shouldFinish closes the activity.
        if (state.value.shouldFinish) {
            activity.finish()
        }
    }
}
