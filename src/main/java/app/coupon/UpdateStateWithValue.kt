/*
 * Each incoming string turns the progress bar flag on and clears the selected coupon in the filter
 * state; the string's content is never read.
 */
package app.coupon

import com.selvinor.select_coupon.SelectCouponsComposeViewModel
import kotlinx.coroutines.flow.update

internal class UpdateStateWithValue(private val viewModel: SelectCouponsComposeViewModel) : suspend (String) -> Unit {

    override suspend fun invoke(value: String) {
        viewModel.filterState.update {
            it.copy(
                progressBarLoading = true,
                currentSelectedCoupon = null,
            )
        }
    }
}
