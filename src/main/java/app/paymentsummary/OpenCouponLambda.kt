/*
 * Passes a fixed open-coupon label and an empty map to the view model's promo-code use case.
 */
package app.paymentsummary

import com.selvinor.common_parking_ticket.payment_summary.PaymentSummaryViewModel

class OpenCouponLambda(private val model: PaymentSummaryViewModel) {
    suspend operator fun invoke() {
        model.promoCodeUseCase.fillDeviceInfo("Wuzz - Open Coupon", hashMapOf(), true)
    }
}
