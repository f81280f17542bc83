package app.parking4

import app.core.toCouponPaymentRequest
import app.core.toQuickBookPayment
import app.core2.ProviderHelpers
import app.coupon.Coupon
import app.ovo.Wallet
import app.quickbook.QuickBookApi
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.violations.VehicleInfo
import com.selvinor.quick_book_data.dto.PayExtendQuickBookRequest
import com.selvinor.quick_book_data.dto.QuickBookPaymentRequest
import com.selvinor.quick_book_data.dto.SendQuickBookReceiptRequest
import network.ApiHolder

/**
 * The request SyncClient.sendRequest(uuid, email) submits through a holder of the quick-book service: the
 * receipt of booking [uuid] e-mailed to [email]. A non-2xx answer becomes a Failure with the backend's error.
 */
suspend fun ApiHolder.submit(email: String, uuid: String): Result2 {
    val response = (service as QuickBookApi).sendReceiptEmail(SendQuickBookReceiptRequest(email), uuid)
    return if (response.isSuccessful) Success(Unit) else Failure(ProviderHelpers.toErrorResult(response.errorBody()))
}

/**
 * The booking SyncClient.sendIntervalRequest creates through a holder of the quick-book service: slot
 * [locationSlotId] from [checkinTime] to [checkoutTime] (UTC instants) for [vehicle], paid [subTotalCharge] from
 * [wallet] with [coupon] (and points when [usePoints]), under [refNumber]. A Success holds the QuickBookPayment
 * (its paymentUrl set while the payment waits on a page); a non-2xx answer becomes a Failure with the backend's
 * error.
 */
suspend fun ApiHolder.createIntervalBooking(
    wallet: Wallet?,
    coupon: Coupon?,
    vehicle: VehicleInfo,
    subTotalCharge: Int,
    refNumber: String,
    usePoints: Boolean,
    checkinTime: String,
    checkoutTime: String,
    locationSlotId: Int,
): Result2 {
    val response = (service as QuickBookApi).createPayment(
        QuickBookPaymentRequest(
            paymentMethod = wallet?.paymentMethod,
            walletIdentifier = wallet?.identifier,
            walletId = wallet?.id,
            coupon = coupon?.toCouponPaymentRequest(),
            subTotalCharge = subTotalCharge,
            refNumber = refNumber,
            usePoints = usePoints,
            checkinTime = checkinTime,
            checkoutTime = checkoutTime,
            locationSlotId = locationSlotId,
            vehicleId = vehicle.vehicleId,
            vehicleType = vehicle.vehicleType,
            vehiclePlateNumber = vehicle.plateNumber,
        )
    )
    val body = response.body()
    return if (response.isSuccessful && body != null) {
        Success(body.toQuickBookPayment())
    } else {
        Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}

/**
 * The extension SyncClient.sendPairedRequest makes through a holder of the quick-book service: booking
 * [reference] extended to [checkoutTime] (from [checkinTime], UTC instants), paid [subTotalCharge] from [wallet]
 * with [coupon] (and points when [usePoints]), under [refNumber]. A Success holds the QuickBookPayment of the
 * extension (its paymentUrl the page that takes the payment); a non-2xx answer becomes a Failure with the
 * backend's error.
 */
suspend fun ApiHolder.createBooking(
    reference: String,
    wallet: Wallet?,
    coupon: Coupon?,
    subTotalCharge: Int,
    refNumber: String,
    usePoints: Boolean,
    checkinTime: String,
    checkoutTime: String,
): Result2 {
    val response = (service as QuickBookApi).extend(
        reference,
        PayExtendQuickBookRequest(
            paymentMethod = wallet?.paymentMethod,
            walletIdentifier = wallet?.identifier,
            walletId = wallet?.id,
            coupon = coupon?.toCouponPaymentRequest(),
            subTotalCharge = subTotalCharge,
            refNumber = refNumber,
            usePoints = usePoints,
            checkinTime = checkinTime,
            checkoutTime = checkoutTime,
        )
    )
    val body = response.body()
    return if (response.isSuccessful && body != null) {
        Success(body.toQuickBookPayment())
    } else {
        Failure(ProviderHelpers.toErrorResult(response.errorBody()))
    }
}
