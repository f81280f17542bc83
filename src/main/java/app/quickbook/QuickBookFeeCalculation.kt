package app.quickbook

import G5.toCouponPaymentRequest

import H9.Failure
import H9.Success

import com.selvinor.quick_book_data.dto.CalculateQuickBookPriceRequest

import h5.ApiHolder

import O9.Coupon

import app.parking4.QuickBookPriceCalculated

import app.core2.parseError

/**
 * Wraps a single fee-calculation call. The constructor fixes every input, so each calculate()
 * sends the same request again.
 */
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
     * Returns Success holding QuickBookPriceCalculated, or Failure. Exceptions thrown by the
     * network call are not caught and reach the caller.
     */
    suspend fun calculate(): Any {
        // Throws ClassCastException if the holder's api is not a QuickBookApi.
        val quickBookApi = client.api as QuickBookApi
        val response = quickBookApi.calculateFee(
            request = CalculateQuickBookPriceRequest(
                parkingLocationId = parkingLocationId,
                vehiclePlate = vehiclePlate,
                coupon = coupon?.toCouponPaymentRequest(),
                entryTime = entryTime,
                exitTime = exitTime,
                durationMillis = durationMillis,
                vehicleTypeId = vehicleTypeId,
                voucherCode = voucherCode,
            )
        )
        // Both checks are needed because a successful reply may have no body, and the next line
        // reads body() again with !!.
        return if (response.isSuccessful && response.body() != null) {
            val body = response.body()!!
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
            Failure(parseError(response.errorBody()))
        }
    }
}
