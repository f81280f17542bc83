/*
 * Applies the selected coupon through the locations repository and records the outcome in the view
 * model's filter state: a success stores the returned coupon, converted and marked selected, under
 * finishActivity, and a failure stores its reason under isError.
 */
package app.coupon

import app.result.Failure
import app.result.Success
import app.ui.ArticleMapper.toDataModel
import com.selvinor.select_coupon.SelectCouponsComposeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class SubmitCouponRequest(
    private val viewModel: SelectCouponsComposeViewModel,
    private val entityUuid: String?,
    private val entityType: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.filterState
        // Nothing to submit without a selected coupon.
        val selectedCoupon = state.value.currentSelectedCoupon ?: return
        // The loading flag is raised before the repository call and lowered after either outcome.
        state.update { it.copy(isLoading = true) }
        val result = viewModel.locationsRepository.applyCoupon(
            selectedCoupon.id,
            selectedCoupon.couponAccountId,
            selectedCoupon.couponCode,
            selectedCoupon.couponSource,
            selectedCoupon.couponInfo,
            entityUuid,
            entityType,
        )
        when (result) {
            is Success -> {
                state.update {
                    it.copy(
                        finishActivity = toDataModel(result.value as Coupon).apply {
                            isSelected = true
                        },
                    )
                }
            }

            is Failure -> {
                state.update { it.copy(isError = result.reason) }
            }
        }
        state.update { it.copy(isLoading = false) }
    }
}
