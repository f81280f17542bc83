package onstreet

import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import app.core.toCouponPaymentRequest
import app.core2.ProviderHelpers
import app.coupon.Coupon
import network.ApiHolder
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * Holds the values for one create request (the zone, its slot, the vehicle, the duration and how it is paid), and
 * each call sends them again unchanged. The answer is the payment of the ticket's first activity.
 */
class OnStreetTicketCreator(
    private val apiHolder: ApiHolder,
    private val locationId: Int,
    private val vehicleId: Int,
    private val locationSlotNumber: String,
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
        // A null coupon is sent as null; otherwise it goes through toCouponPaymentRequest.
        val res = (apiHolder.service as OnStreetTicketApi).createOnStreetTicket(
            createOnStreetTicketRequest = CreateOnStreetTicketRequest(
                durationInMinutes = durationInMinutes,
                locationId = locationId,
                locationSlotNumber = locationSlotNumber,
                vehicleId = vehicleId,
                paymentMethod = paymentMethod,
                walletIdentifier = walletIdentifier,
                walletId = walletId,
                coupon = coupon?.toCouponPaymentRequest(),
                subTotalCharge = subTotalCharge,
                refNumber = refNumber,
                usePoints = usePoints
            )
        )
        // Success needs a 2xx and a non-null body, which is mapped with toPaymentApproval.
        if (res.isSuccessful && res.body() != null) {
            return Success(res.body()!!.toPaymentApproval())
        }
        return Failure(ProviderHelpers.toErrorResult(res.errorBody()))
    }
}
