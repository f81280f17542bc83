/*
 * Marks the coupon as valid in the view model's UI state, unless the loyalty check flag is set, in
 * which case the state is left alone.
 */
package app.payment2

import com.selvinor.select_payment.compose.SelectPaymentAndCouponViewModel2
import kotlinx.coroutines.CoroutineScope

internal class CouponResetLambda(
    private val loyaltyCheck: Boolean,
    private val viewModel: SelectPaymentAndCouponViewModel2
) {
    suspend operator fun invoke(context: CoroutineScope) {
        if (loyaltyCheck) return
        // Retry until the new state is swapped in atomically
        while (true) {
            val stateFlow = viewModel.uiStateFlow
            val value = stateFlow.value
            // compareAndSet fails when another writer has replaced the value since it was read,
            // and the loop then reads the state again.
            if (stateFlow.compareAndSet(
                    value,
                    value.copy(
                        isCouponValid = true
                    )
                )
            ) break
        }
    }
}
