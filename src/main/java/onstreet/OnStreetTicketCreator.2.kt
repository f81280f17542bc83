/*
 * Creates an on-street ticket together with its first payment in a single POST. The constructor
 * holds all request values, and createOnStreetTicket packs them into a
 * CreateOnStreetTicketRequest. The coupon is converted with toCouponPaymentRequest, or sent as
 * null when absent. A 2xx answer with a body becomes a Success, and anything else becomes a
 * Failure built from the error body. No state changes, so each call resends the same request.
 */
package onstreet

import com.selvinor.on_street_data.dto.CreateOnStreetTicketRequest
import app.core2.ProviderHelpers
import coupon.Coupon
import mappers.toCouponPaymentRequest
import mappers.toPaymentApproval
import network.ApiHolder
import app.result.Failure
import app.result.Success

class OnStreetTicketCreator(
    private val apiHolder: ApiHolder,
    private val locationId: Int,
    private val vehicleTypeId: Int,
    private val plateNumber: String,
    private val durationInMinutes: Int,
    private val checkinTime: String,
    private val checkoutTime: String,
    private val parkingFee: Int,
    private val coupon: Coupon?,
    private val mdrFee: Int,
    private val paymentMethod: String,
    private val autoRenew: Boolean
) {
    suspend fun createOnStreetTicket(): Any {
        // If the service does not implement OnStreetTicketApi, the cast throws ClassCastException
        // before anything is sent.
        val res = (apiHolder.service as OnStreetTicketApi).createOnStreetTicket(
            createOnStreetTicketRequest = CreateOnStreetTicketRequest(
                locationId = locationId,
                vehicleTypeId = vehicleTypeId,
                plateNumber = plateNumber,
                durationInMinutes = durationInMinutes,
                checkinTime = checkinTime,
                checkoutTime = checkoutTime,
                parkingFee = parkingFee,
                coupon = coupon?.toCouponPaymentRequest(),
                mdrFee = mdrFee,
                paymentMethod = paymentMethod,
                autoRenew = autoRenew
            )
        )
        // Success needs a successful response and a non-null body, which is mapped with toPaymentApproval.
        if (res.isSuccessful && res.body() != null) {
            return Success(res.body()!!.toPaymentApproval())
        }
        // For a 2xx with a null body, errorBody() is null, so toErrorResult is given null.
        return Failure(ProviderHelpers.toErrorResult(res.errorBody()))
    }
}
