package onstreet

import com.selvinor.on_street_data.dto.PayPendingOnStreetTicketRequest
import app.core.toCouponPaymentRequest
import app.core2.ProviderHelpers
import app.coupon.Coupon
import network.ApiHolder
import app.result.Failure
import app.result.Result2
import app.result.Success

/** Pays an activity that still waits for payment, again and possibly by another method, under its activity id. */
class PayPendingOnStreetTicketCoroutine(
    private val client: ApiHolder,
    private val activityId: String,
    private val paymentMethod: String,
    private val walletIdentifier: String,
    private val walletId: Int,
    private val coupon: Coupon?,
    private val subTotalCharge: Int,
    private val refNumber: String,
    private val usePoints: Boolean,
) : suspend () -> Result2 {

    /**
     * Sends the payment under activityId and maps the response; a successful status with a null body
     * counts as a failure.
     */
    override suspend fun invoke(): Result2 {
        val request = PayPendingOnStreetTicketRequest(
            paymentMethod = paymentMethod,
            walletIdentifier = walletIdentifier,
            walletId = walletId,
            coupon = coupon?.toCouponPaymentRequest(),
            subTotalCharge = subTotalCharge,
            refNumber = refNumber,
            usePoints = usePoints,
        )
        val response = (client.service as OnStreetTicketApi).payPendingOnStreetTicket(activityId, request)
        // The body null check guards the !! on the next line.
        return if (response.isSuccessful && response.body() != null) {
            Success(response.body()!!.toPaymentApproval())
        } else {
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
