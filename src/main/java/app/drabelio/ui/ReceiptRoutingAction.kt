/*
 * When goToReceipt holds a value, passes it with the activity to handlePaymentResult; a null value
 * returns at once.
 */
package app.drabelio.ui

import androidx.compose.runtime.State
import com.selvinor.drabelio.CreateOnStreetTicketActivity

class ReceiptRoutingAction(
    private val state: State<OnStreetTicketUiState>,
    private val activity: CreateOnStreetTicketActivity
) {
    operator fun invoke() {
        val sid = state.value.goToReceipt ?: return
        activity.handleOnStreetPaymentRouting.handlePaymentResult(activity, sid)
    }
}
