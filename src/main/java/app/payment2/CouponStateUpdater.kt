/*
 * Picks the next step for the chosen payment method. Nothing happens unless the state holds a
 * valid payment and a current method. Otherwise it sets either goToPin or applyButtonPayListener
 * in the UI state, each through a compare-and-set retry loop.
 */
package app.payment2

import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import kotlinx.coroutines.CoroutineScope

internal class CouponStateUpdater(private val viewModel: SelectPaymentAndCouponViewModel2) {

    suspend operator fun invoke(context: CoroutineScope) {
        if (!viewModel.uiStateFlow.value.isPaymentValid) return
        val paymentMethod = viewModel.uiStateFlow.value.currentPaymentMethod ?: return
        val stateFlow = viewModel.uiStateFlow
        // A null result from queryState counts as not true, so it takes the pay-at-once branch.
        if (paymentMethod.isPinRequired && viewModel.couponRepository.queryState() == true) {
            // Retry until the new state is swapped in atomically
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(
                        value,
                        value.copy(
                            goToPin = true
                        )
                    )
                ) break
            }
        } else {
            // PIN-free methods, or no app PIN set, go on to pay at once.
            while (true) {
                val value = stateFlow.value
                if (stateFlow.compareAndSet(value, value.copy(applyButtonPayListener = true))) break
            }
        }
    }

}
