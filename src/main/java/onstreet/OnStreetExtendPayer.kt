package onstreet

import com.selvinor.on_street_data.dto.PayExtendOnStreetTicketRequest
import app.core.toCouponPaymentRequest
import app.core2.ProviderHelpers
import app.coupon.Coupon
import network.ApiHolder
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * Unlike creation, this request names the ticket in its path and carries no zone, slot or vehicle: the extension
 * starts at [checkinTime] (the current check-out) and lasts [durationInMinutes].
 */
class OnStreetExtendPayer(
    private val apiHolder: ApiHolder,
    private val ticketId: String,
    private val checkinTime: String,
    private val durationInMinutes: Int,
    private val paymentMethod: String,
    private val walletIdentifier: String,
    private val walletId: Int,
    private val coupon: Coupon?,
    private val subTotalCharge: Int,
    private val refNumber: String,
    private val usePoints: Boolean
) : suspend () -> Result2 {
    override suspend fun invoke(): Result2 {
        val res = (apiHolder.service as OnStreetTicketApi).extendOnStreetTicket(
            ticketId = ticketId,
            payExtendOnStreetTicketRequest = PayExtendOnStreetTicketRequest(
                checkinTime = checkinTime,
                durationInMinutes = durationInMinutes,
                paymentMethod = paymentMethod,
                walletIdentifier = walletIdentifier,
                walletId = walletId,
                coupon = coupon?.toCouponPaymentRequest(),
                subTotalCharge = subTotalCharge,
                refNumber = refNumber,
                usePoints = usePoints
            )
        )

        // Success needs a 2xx and a non-null body; otherwise a Failure is built from the error body.
        if (res.isSuccessful && res.body() != null) {
            return Success(res.body()!!.toPaymentApproval())
        }
        return Failure(ProviderHelpers.toErrorResult(res.errorBody()))
    }
}
