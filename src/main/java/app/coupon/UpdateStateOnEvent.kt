/*
 * Turns the progress bar flag off in the view model's filter state whenever a Q0_2 value arrives;
 * the value itself is not read.
 */
package app.coupon

import X2.Q0_2
import com.selvinor.select_coupon.SelectCouponsComposeViewModel
import kotlinx.coroutines.flow.update

internal class UpdateStateOnEvent(private val viewModel: SelectCouponsComposeViewModel) : suspend (Q0_2) -> Unit {

    override suspend fun invoke(value: Q0_2) {
        viewModel.filterState.update { it.copy(progressBarLoading = false) }
    }
}
