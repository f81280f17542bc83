package app.location

import com.selvinor.on_street_data.dto.CalculateOnStreetPriceRequest
import app.core2.ProviderHelpers
import coupon.Coupon
import app.core.CouponUi
import network.ApiHolder
import app.parking.OnStreetFeeBreakdown
import app.parking4.QuickBookLocation
import app.result.Failure
import app.result.Result2
import app.result.Success

/**
 * A 2xx response with a null body or null locations yields Success with an empty list, not
 * Failure.
 */
suspend fun quickBookLocations(
    source: ParkingLocationRepository,
    locationId: Int?,
    locationName: String,
    checkinTime: String,
    checkoutTime: String,
    lat: String,
    lng: String,
    p: Int,
    r: Int,
): Result2 {
    val response = source.localSource.getQuickBookLocations(locationId, locationName, checkinTime, checkoutTime, lat, lng, p, r)
    return if (response.isSuccessful) {
        Success(
            response.body()?.locations?.map {
                QuickBookLocation(
                    availableSlot = it.availableSlot,
                    distance = it.distance,
                    id = it.id,
                    imageUrls = it.imageUrls,
                    name = it.name,
                    priceRuleText = it.priceRuleText,
                    evParkingAvailable = it.evParkingAvailable,
                    city = it.city
                )
            } ?: emptyList<QuickBookLocation>()
        )
    } else {
        // Only non-2xx responses reach here. The error body is converted into the shared error
        // result.
        Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}

/**
 * The coupon is optional and is converted to its payment-request form only when present.
 */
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
    // Success needs both a 2xx status and a non-null body. A 2xx with no body falls through to
    // Failure, where errorBody() is null.
    if (response.isSuccessful) {
        val model = response.body()
        if (model != null) {
            // Every fee field is copied one-to-one. No total is recomputed or checked against the
            // parts here.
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
