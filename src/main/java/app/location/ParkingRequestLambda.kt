package app.location

import com.selvinor.on_street_data.dto.CalculateOnStreetPriceRequest
import app.core.toCouponPaymentRequest
import app.core2.ProviderHelpers
import app.coupon.Coupon
import app.insurance.ui.OnStreetFeeDetailsModel
import network.ApiHolder
import onstreet.OnStreetTicketApi
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * Asks the backend for the fee of an on-street period: a new ticket ("CREATE", by zone and vehicle type) or an
 * extension ("EXTEND", of [ticketUuid] from [checkinTime]); an empty check-in time or ticket uuid is sent as none.
 */
class ParkingRequestLambda(
    private val source: ApiHolder,
    private val activityType: String,
    private val locationId: Int,
    private val durationInMinutes: Int,
    private val checkinTime: String,
    private val vehicleType: String,
    private val ticketUuid: String,
    private val paymentMethod: String,
    private val coupon: Coupon?,
) : suspend () -> Result2 {

    override suspend fun invoke(): Result2 {
        val body = CalculateOnStreetPriceRequest(
            activityType = activityType,
            locationId = locationId,
            durationInMinutes = durationInMinutes,
            checkinTime = checkinTime.ifEmpty { null },
            vehicleType = vehicleType,
            ticketUuid = ticketUuid.ifEmpty { null },
            paymentMethod = paymentMethod,
            coupon = coupon?.toCouponPaymentRequest(),
        )
        val response = (source.service as OnStreetTicketApi).calculateOnStreetPrice(body)
        // Success needs both a 2xx status and a non-null body.
        val model = response.body()
        if (response.isSuccessful && model != null) {
            // Every fee field is copied one-to-one. No total is recomputed or checked against the parts here.
            return Success(
                OnStreetFeeDetailsModel(
                    onStreetFee = model.onStreetFee ?: 0,
                    extensionFee = model.extensionFee ?: 0,
                    discountAmount = model.discountAmount ?: 0,
                    discountType = model.discountType,
                    appliedDiscountAmount = model.appliedDiscountAmount ?: 0,
                    subTotalFee = model.subTotalFee ?: 0,
                    mdrFee = model.mdrFee ?: 0,
                    convenienceFee = model.convenienceFee ?: 0,
                    totalFee = model.totalFee ?: 0,
                    platformFee = model.platformFee ?: 0,
                    actualPlatformFee = model.actualPlatformFee ?: 0,
                )
            )
        }
        return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
