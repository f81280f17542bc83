package app.zenberix

import androidx.compose.runtime.State
import app.zenberix.ZenbeRixUiState
import com.selvinor.continue_on_street.ZenbeRixActivity
import kotlinx.coroutines.flow.update

class PaymentDetailsCollector(
    private val state: State<ZenbeRixUiState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        val (firstParam, secondParam) = state.value.goToPaymentWebView
        // No url (the cleared value written below, or a payment with no page) is not routed.
        if (firstParam.isEmpty()) {
            return
        }
        // The page of the url (first) for the chosen wallet; the ticket uuid (second) loads its result once paid.
        activity.handleOnStreetPaymentRouting.navigateToPayment(activity.viewModel.uiState.value.currentPaymentMethod?.paymentMethod, firstParam, secondParam)
        // Clears the handled parameters so they are not routed again
        activity.viewModel.state.update { it.copy(goToPaymentWebView = Pair("", "")) }
    }
}
