/*
 * Starts payment navigation from the sid and token pair in goToPaymentWebView, then calls
 * clearSelection on the view model.
 */
package app.drabelio.ui

import androidx.compose.runtime.State
import com.selvinor.drabelio.CreateOnStreetTicketActivity

class PaymentRoutingAction(
    private val state: State<OnStreetTicketUiState>,
    private val context: CreateOnStreetTicketActivity
) {
    operator fun invoke() {
        val paymentParams = state.value.goToPaymentWebView
        val sid = paymentParams.first
        val token = paymentParams.second
        // Returns only when both parts are empty; for example, an empty sid with a non-empty token
        // still navigates.
        if (sid.isEmpty() && token.isNullOrEmpty()) return
        context.handleOnStreetPaymentRouting.navigateToPayment(token, sid)
        context.viewModel.clearSelection()
    }
}
