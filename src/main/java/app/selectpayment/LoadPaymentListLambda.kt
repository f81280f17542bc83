/*
 * Loads one page of payment options and passes the mapped list to filterOptions, or stores the
 * failure reason in errorMessage. isLoading is true for the duration.
 */
package app.selectpayment

import app.core.CouponMapper
import app.result.Failure
import app.result.Success
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel

internal suspend fun LoadPaymentListLambda(viewModel: SelectPaymentAndCouponViewModel, page: Int, isPolicesPayment: Boolean) {
    viewModel.isLoading.value = true
    val loadResult = viewModel.listRepository.fetchPaymentList(page, isPolicesPayment)
    when (loadResult) {
        is Success -> {
            val couponList = loadResult.value
            viewModel.filterOptions(couponList.map { CouponMapper.map(it) })
        }
        is Failure -> viewModel.errorMessage.value = loadResult.reason
    }
    // Both when branches fall through here, so loading is cleared on success and failure alike.
    viewModel.isLoading.value = false
}
