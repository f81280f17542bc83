package app.zenberix

import androidx.compose.runtime.MutableState
import com.selvinor.continue_on_street.ZenbeRixActivity

class PaymentRoutingCollector(
    private val state: MutableState<ZenbeRixState>,
    private val activity: ZenbeRixActivity,
) {
    suspend fun collect() {
        val route = state.value.paymentRoute
        // A null route does nothing; only a set route is handed on.
        if (route != null) {
            activity.handleOnStreetPaymentRouting.q(activity, route)
        }
    }
}
