package app.zenberix

import androidx.compose.runtime.State
import app.zenberix.ZenbeRixUiState
import com.selvinor.continue_on_street.ZenbeRixActivity
import kotlinx.coroutines.flow.update

class PaymentRoutingCollector(
    private val state: State<ZenbeRixUiState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        val route = state.value.goToReceipt
        // A null route does nothing; only a set route is handed on: paid at once to its receipt, else to its page.
        if (route != null) {
            activity.handleOnStreetPaymentRouting.handlePaymentResult(activity, route)
            // Handed on once: the same payment (paid again by the same wallet) is routed anew.
            activity.viewModel.state.update { it.copy(goToReceipt = null) }
        }
    }
}
