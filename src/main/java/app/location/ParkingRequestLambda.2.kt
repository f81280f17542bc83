/*
 * Asks the on-street ticket API for the fee of a stay at the named location between the check-in
 * and check-out times, using the coupon when one is given. The answer's fee fields come back as an
 * OnStreetFeeBreakdown in Success, and every other outcome ends in a Failure built from the error
 * body.
 */
package app.location

import com.selvinor.on_street_data.dto.CalculateOnStreetPriceRequest
import app.core2.ProviderHelpers
import coupon.Coupon
import app.core.CouponUi
import network.ApiHolder
import app.parking.OnStreetFeeBreakdown
import app.result.Failure
import app.result.Result2
import app.result.Success

suspend fun calculateOnStreetFee(
    source: ApiHolder,
    locationName: String,
    p: Int,
    r: Int,
    checkinTime: String,
    checkoutTime: String,
    lat: String,
    lng: String,
    coupon: Coupon?,
): Result2 {
    // A null coupon leaves the request's coupon null; any other coupon is first converted by
    // CouponUi.toCouponPaymentRequest.
    val body = CalculateOnStreetPriceRequest(
        locationName = locationName,
        p = p,
        r = r,
        checkinTime = checkinTime,
        checkoutTime = checkoutTime,
        lat = lat,
        lng = lng,
        coupon = coupon?.let { CouponUi.toCouponPaymentRequest(it) },
    )
    val response = source.onStreetTicketApi.calculateOnStreetPrice(body)
    if (response.isSuccessful) {
        val model = response.body()
        // A 2xx with no body falls through to the same Failure as an error status.
        if (model != null) {
            return Success(
                OnStreetFeeBreakdown(
                    onStreetFee = model.onStreetFee,
                    extensionFee = model.extensionFee,
                    discountAmount = model.discountAmount,
                    discountType = model.discountType,
                    appliedDiscountAmount = model.appliedDiscountAmount,
                    subTotalFee = model.subTotalFee,
                    mdrFee = model.mdrFee,
                    convenienceFee = model.convenienceFee,
                    totalFee = model.totalFee,
                    platformFee = model.platformFee,
                    actualPlatformFee = model.actualPlatformFee,
                )
            )
        }
    }
    return Failure(ProviderHelpers.toErrorResult(response.errorBody()))
}
