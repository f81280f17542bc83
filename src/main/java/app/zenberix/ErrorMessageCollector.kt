package app.zenberix

import androidx.compose.runtime.MutableState
import com.selvinor.continue_on_street.ZenbeRixActivity

class ErrorMessageCollector(
    private val state: MutableState<ZenbeRixState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        val error = state.value.paymentError
        if (error != null) {
            val message = activity.getString(2131952395)
            // Nothing is shown while no payment fragment is attached.
            activity.paymentFragment?.showError(error.code, message)
        }
    }
}
