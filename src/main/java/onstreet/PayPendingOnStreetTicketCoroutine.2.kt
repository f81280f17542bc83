/*
 * Pays a pending on-street ticket. It builds a request from the constructor values and sends it
 * under ticketId. It then maps the response to Success with a payment approval, or to Failure with
 * an error result. The coupon is optional and is converted only when present.
 */
package onstreet

import G5.AppLog
import G5.CouponUi
import H9.Failure
import H9.Result2
import H9.Success
import O9.Coupon
import com.selvinor.on_street_data.dto.PayPendingOnStreetTicketRequest
import h5.ApiHolder
import app.core2.ProviderHelpers

class PayPendingOnStreetTicketCoroutine(
    private val client: ApiHolder,
    private val ticketId: String,
    private val vehicleId: String,
    private val accountId: String,
    private val durationMinutes: Int,
    private val couponPayment: Coupon?,
    private val amountCents: Int,
    private val paymentMethodId: String,
    private val useBalance: Boolean,
) {

    suspend operator fun invoke(): Result2 {
        val request = PayPendingOnStreetTicketRequest(
            vehicleId = vehicleId,
            accountId = accountId,
            durationMinutes = durationMinutes,
            couponPayment = couponPayment?.let { CouponUi.toCouponPaymentRequest(it) },
            amountCents = amountCents,
            paymentMethodId = paymentMethodId,
            useBalance = useBalance,
        )
        val response = client.onStreetTicketApi.payPendingOnStreetTicket(ticketId, request)
        // Success needs both a successful status and a non-null body. A successful status with no
        // body is still treated as a Failure.
        return if (response.status.isSuccessful && response.body != null) {
            Success(AppLog.toPaymentApproval(response.body!!))
        } else {
            Failure(ProviderHelpers.toErrorResult(response.error))
        }
    }
}
