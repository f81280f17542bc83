package app.zenberix

import androidx.compose.runtime.State
import app.zenberix.ZenbeRixUiState
import com.selvinor.continue_on_street.ZenbeRixActivity

/** The priced fee (of the extension, or of the activity waiting for payment) goes on the payment panel's pay button. */
class ErrorMessageCollector(
    private val state: State<ZenbeRixUiState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        val error = state.value.onStreetFeeDetailsModel
        if (error != null) {
            val message = activity.getString(2131952395)
            // Nothing is shown while no payment fragment is attached.
            activity.paymentFragment?.updateLabel(error.totalFee, message)
        }
    }
}
