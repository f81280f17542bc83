/*
 * Prices the pending quick-book for display. It picks the period and activity type from the
 * booking in resultLiveData and sends them, with the slot, ticket, payment method and quote, to
 * defaultDispatcher.calculatePrice. It then stores the fee breakdown in loadingLiveData, which
 * createPendingQuickBook later reads for the amount. toastEvent is true while this runs.
 */
package elnelix.ui

import onstreet.toDomainModel
import app.payment.ParkingDisplayInfo
import app.result.Failure
import app.result.Success
import app.parking4.QuickBookPriceCalculated
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel

suspend fun PendingQuickBookPaymentViewModel.payPendingQuickBook() {
    toastEvent.value = true
    val requiredData = resultLiveData.value as PendingQuickBookPaymentRequiredData?
    if (requiredData == null) {
        toastEvent.value = false
        return
    }

    val checkinTime: String?
    val checkoutTime: String?
    val activityType: String?
    if (requiredData.isPenalty) {
        // A penalty covers the time from the booked check-out to the actual check-out
        checkinTime = requiredData.checkOutTime
        checkoutTime = requiredData.actualCheckOutTime
        activityType = "PAY_PENALTY"
    } else {
        // A normal payment uses the last activity's period and its own activity type.
        checkinTime = requiredData.lastActivityCheckInTime
        checkoutTime = requiredData.lastActivityCheckOutTime
        activityType = requiredData.activityType
    }

    // Both times are ISO-8601 instants, turned into wall-clock times of the device zone before
    // pricing.
    val checkinDate = ZonedDateTime.ofInstant(Instant.parse(checkinTime), ZoneId.systemDefault()).toLocalDateTime()

    val checkoutDate = ZonedDateTime.ofInstant(Instant.parse(checkoutTime), ZoneId.systemDefault()).toLocalDateTime()

    // With no selected payment, an empty method string is sent.
    val response = defaultDispatcher.calculatePrice(
        activityType,
        requiredData.locationSlotId,
        checkinDate,
        checkoutDate,
        requiredData.ticketUuid,
        selectedPayment?.paymentMethod ?: "",
        paymentQuote?.toDomainModel(),
        false
    )

    when (response) {
        is Success -> {
            // The success value is cast to QuickBookPriceCalculated. Each missing fee becomes 0 in
            // the positional ParkingDisplayInfo, so the argument order must match its constructor.
            val data = response.value as QuickBookPriceCalculated
            loadingLiveData.value = ParkingDisplayInfo(
                data.quickbookFee ?: 0,
                data.subTotalFee ?: 0,
                data.convenienceFee ?: 0,
                data.platformFee ?: 0,
                data.extensionFee ?: 0,
                data.appliedDiscountAmount ?: 0,
                data.penaltyFee ?: 0,
                data.totalFee ?: 0,
                data.actualPlatformFee?:0
            )
        }
        is Failure -> {
            // Failure leaves loadingLiveData as it was and passes the reason to closeEvent.
            closeEvent.value = response.reason
        }
    }

    toastEvent.value = false
}
