/*
 * Sends one paid extension for an on-street ticket and turns the HTTP answer into a Success or a
 * Failure. The constructor holds every request value. extendOnStreetTicket packs them into a
 * PayExtendOnStreetTicketRequest and posts it under the ticket's id. It then maps a present body
 * with toPaymentApproval. Nothing is changed by a call, so repeated calls resend the same request.
 */
package onstreet

import com.selvinor.on_street_data.dto.PayExtendOnStreetTicketRequest
import app.core2.ProviderHelpers
import coupon.Coupon
import mappers.toCouponPaymentRequest
import mappers.toPaymentApproval
import network.ApiHolder
import app.result.Failure
import app.result.Success

class OnStreetExtendPayer(
    private val apiHolder: ApiHolder,
    private val ticketId: String,
    private val vehicleType: String,
    private val locationId: Int,
    private val checkinTime: String,
    private val checkoutTime: String,
    private val durationInMinutes: Int,
    private val coupon: Coupon?,
    private val parkingFee: Int,
    private val paymentMethod: String,
    private val autoRenew: Boolean
) {
    suspend fun extendOnStreetTicket(): Any {
        // The cast throws ClassCastException before any request is sent if the service does not
        // implement OnStreetTicketApi.
        val res = (apiHolder.service as OnStreetTicketApi).extendOnStreetTicket(
            ticketId = ticketId,
            payExtendOnStreetTicketRequest = PayExtendOnStreetTicketRequest(
                vehicleType = vehicleType,
                locationId = locationId,
                checkinTime = checkinTime,
                checkoutTime = checkoutTime,
                durationInMinutes = durationInMinutes,
                coupon = coupon?.toCouponPaymentRequest(),
                parkingFee = parkingFee,
                paymentMethod = paymentMethod,
                autoRenew = autoRenew
            )
        )

        // Success needs a successful response and a non-null body; otherwise a Failure is built from the error body.
        if (res.isSuccessful && res.body() != null) {
            return Success(res.body()!!.toPaymentApproval())
        }
        // This is reached for a non-2xx answer and for a 2xx with no body. In the latter case
        // Retrofit's errorBody() is null, so toErrorResult receives null.
        return Failure(ProviderHelpers.toErrorResult(res.errorBody()))
    }
}
