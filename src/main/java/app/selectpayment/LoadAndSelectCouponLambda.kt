/*
 * Fetches a page of the payment list and, when it has entries, maps them into optionsList, checks
 * one option and applies the given coupon's discount. paymentEvents stays true for the whole call
 * and is reset at the end. couponError ends true only when options were loaded, and
 * isCouponApplied ends true on an empty list or a failed fetch.
 */
package app.selectpayment

import app.coupon2.SelectCouponModel
import app.core.CouponMapper
import app.result.Failure
import app.result.Success
import com.selvinor.select_payment.SelectPaymentAndCouponViewModel

internal suspend fun LoadAndSelectCouponLambda(viewModel: SelectPaymentAndCouponViewModel, page: Int, isPolicesPayment: Boolean, showApplyCoupon: Boolean, newCoupon: SelectCouponModel?) {
    viewModel.paymentEvents.value = true
    viewModel.isCouponApplied.value = false
    viewModel.couponError.value = false
    val loadResult = viewModel.listRepository.fetchPaymentList(page, isPolicesPayment)
    when (loadResult) {
        is Success -> {
            val couponList = loadResult.value

            if (couponList.isNotEmpty()) {
                viewModel.couponError.value = true
                viewModel.optionsList = couponList.map { CouponMapper.map(it) }
                // Prefer the default option, otherwise fall back to the first one
                val coupon = viewModel.optionsList.firstOrNull { it.isDefault } ?: viewModel.optionsList[0]
                // For example, [A, B(default), C] checks B and [A, C] checks A; optionsList[0]
                // cannot be out of range because the list is non-empty here.
                viewModel.checkCoupon(coupon, showApplyCoupon)

                viewModel.applyDiscount(newCoupon)
                viewModel.pointsEvents.value = true
                viewModel.couponEnabled = true
            } else {
                viewModel.couponError.value = false
                viewModel.isCouponApplied.value = true
            }
        }
        is Failure -> {
            // A failed fetch leaves the same flags as an empty list.
            viewModel.couponError.value = false
            viewModel.isCouponApplied.value = true
        }
    }
    viewModel.paymentEvents.value = false
}
