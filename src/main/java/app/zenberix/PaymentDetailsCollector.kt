package app.zenberix

import androidx.compose.runtime.MutableState
import com.selvinor.continue_on_street.ZenbeRixActivity
import kotlinx.coroutines.flow.update

class PaymentDetailsCollector(
    private val state: MutableState<ZenbeRixState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        val (firstParam, secondParam) = state.value.routeParams
        // Both empty is exactly the cleared value written below, so already-routed parameters are
        // skipped.
        if (firstParam.isEmpty() && secondParam.isEmpty()) {
            return
        }
        // The second parameter is passed first, then the first.
        activity.handleOnStreetPaymentRouting.p(secondParam, firstParam)
        // Clears the handled parameters so they are not routed again
        activity.viewModel.state.update { it.copy(routeParams = Pair("", "")) }
    }
}
