/*
 * Asks the server for a quickbook price and turns the reply into a Success holding
 * QuickBookPriceCalculated, or into a Failure built from the error body. All inputs are fixed in
 * the constructor, and each calculate() call sends a fresh request with them. Exceptions thrown by
 * the network call are not caught here and reach the caller.
 */
package app.quickbook

import app.core.toCouponPaymentRequest

import app.result.Failure
import app.result.Success

import com.selvinor.quick_book_data.dto.CalculateQuickBookPriceRequest

import api.ApiHolder

import app.coupon.Coupon

import app.parking4.QuickBookPriceCalculated

import app.core2.ProviderHelpers

class QuickBookFeeCalculation(
    private val client: ApiHolder,
    private val coupon: Coupon?,
    private val parkingLocationId: String,
    private val vehiclePlate: String,
    private val entryTime: String,
    private val exitTime: String,
    private val durationMillis: Long,
    private val vehicleTypeId: Int,
    private val voucherCode: String,
) {
    /**
     * Declared as Any, so callers must check whether the result is a Success or a Failure.
     */
    suspend fun calculate(): Any {
        // The as cast throws ClassCastException when the holder's api is not a QuickBookApi.
        val quickBookApi = client.api as QuickBookApi
        // The constructor takes the request's fields in its order: activity type, payment method, check-in,
        // check-out, minutes, slot id and booking uuid.
        val response = quickBookApi.calculateFee(
            request = CalculateQuickBookPriceRequest(
                activityType = parkingLocationId,
                paymentMethod = vehiclePlate,
                coupon = coupon?.toCouponPaymentRequest(),
                checkinTime = entryTime,
                checkoutTime = exitTime,
                durationInMinutes = durationMillis,
                locationSlotId = vehicleTypeId,
                quickbookUuid = voucherCode,
            )
        )
        // The null check lets the next line use !! without throwing; a successful status with no
        // body, such as 204, goes to the failure branch.
        return if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
            // Copies twelve fields by name; a field added to the response needs its own line here
            // to reach QuickBookPriceCalculated.
            Success(
                QuickBookPriceCalculated(
                    quickbookFee = body.quickbookFee,
                    extensionFee = body.extensionFee,
                    penaltyFee = body.penaltyFee,
                    discountAmount = body.discountAmount,
                    discountType = body.discountType,
                    appliedDiscountAmount = body.appliedDiscountAmount,
                    subTotalFee = body.subTotalFee,
                    mdrFee = body.mdrFee,
                    convenienceFee = body.convenienceFee,
                    totalFee = body.totalFee,
                    platformFee = body.platformFee,
                    actualPlatformFee = body.actualPlatformFee
                )
            )
        } else {
            // Unsuccessful call or empty body: map the error body to a failure
            Failure(ProviderHelpers.toErrorResult(response.errorBody()))
        }
    }
}
