/*
 * Loads the coupon count through couponItemListener and writes it into the loyalty state. On
 * failure, the reason is written into couponCount instead.
 */
package app.loyalty

import app.result.Failure
import app.result.Success
import com.selvinor.user_loyalty.ui.LoyaltyViewModel
import kotlinx.coroutines.flow.update

internal class UpdateSelectedTabCoroutine(
    private val model: LoyaltyViewModel,
) {
    suspend operator fun invoke() {
        when (val couponItemState = model.couponItemListener.load()) {
            is Success -> {
                model.state.update { it.copy(couponCount = couponItemState.value) }
            }
            is Failure -> {
                model.state.update { it.copy(couponCount = couponItemState.reason) }
            }
        }
        // isLoading is cleared after both outcomes.
        model.state.update { it.copy(isLoading = false) }
    }
}
