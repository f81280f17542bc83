package routing

import android.app.Activity
import android.content.Intent
import app.parking4.QuickBookPayment
import quickbook.QuickBookTicketReceiptUiState

/**
 * Where a quick book payment goes once its payment page is done: a paid activity (SUCCESS/PAID) opens the
 * approved page with its receipt; any other ends the page. [activity] is finished either way.
 */
class HandleQuickBookPaymentRouting {

    fun handle(activity: Activity, payment: QuickBookPayment) {
        if (payment.paymentStatus == "SUCCESS" || payment.paymentStatus == "PAID") {
            activity.startActivity(
                // Named by class: com.selvinor.quick_book_receipt.approved.QuickBookPaymentApprovedActivity is not in the build yet.
                Intent().setClassName(activity, "com.selvinor.quick_book_receipt.approved.QuickBookPaymentApprovedActivity")
                    .putExtra("PaymentApprovedData", payment.toReceipt())
            )
        }
        activity.finish()
    }

    private fun QuickBookPayment.toReceipt() = QuickBookTicketReceiptUiState(
        activityType = activityType ?: "", ticketUuid = ticketUuid ?: "", vehiclePlateNumber = vehicle?.plateNumber ?: "",
        paymentStatusMessage = statusMessage ?: "", locationName = locationName ?: "", slotNumber = locationSlotNumber ?: "",
        entryTime = startAt ?: "", exitTime = endAt ?: "", durationInMinutes = durationInMinutes ?: 0,
        parkingFee = quickbookFee ?: 0, couponFee = appliedDiscountAmount ?: 0, convenienceFee = convenienceFee ?: 0,
        mdrFee = (mdrFee ?: 0).toInt(), extensionFee = extensionFee ?: 0, penaltyFee = penaltyFee ?: 0, refundAmount = null,
        totalFee = totalAmount ?: 0, payments = null, rating = null, reviewId = null, status = activityStatus,
        platformFee = platformFee ?: 0, actualPlatformFee = actualPlatformFee ?: 0, actualCheckOutTime = null
    )
}
