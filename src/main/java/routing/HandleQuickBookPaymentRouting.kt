package routing

import android.app.Activity
import android.content.Intent
import app.parking4.QuickBookPayment
import com.selvinor.quick_book_payment.QuickBookPaymentActivity
import com.selvinor.quick_book_receipt.approved.QuickBookPaymentApprovedActivity
import quickbook.QuickBookTicketReceiptUiState

/**
 * Where a quick book payment goes: a booking just created on the quick book screen ([host]) goes on to its payment
 * page, or straight to its approved page when already paid; once a payment page is done, a paid activity
 * (SUCCESS/PAID) opens the approved page with its receipt and any other ends the page.
 */
class HandleQuickBookPaymentRouting(private val host: Activity? = null) {

    /** The booking whose payment page [startPaymentActivity] opens. */
    private var quickBookUuid: String? = null

    /** A booking created on [activity]: to its payment page when it has one, else as [handle] routes it. */
    fun handlePaymentResult(activity: Activity, payment: QuickBookPayment) {
        quickBookUuid = payment.ticketUuid
        if (!payment.paymentUrl.isNullOrEmpty()) {
            startPaymentActivity(payment.wallet?.paymentMethod ?: "", payment.paymentUrl)
        } else {
            handle(activity, payment)
        }
    }

    /** Opens the quick book payment page of the booking last handed to [handlePaymentResult]. */
    fun startPaymentActivity(paymentMethod: String, paymentUrl: String) {
        val activity = host ?: return
        activity.startActivity(
            Intent(activity, QuickBookPaymentActivity::class.java).putExtra("PaymentMethod", paymentMethod)
                .putExtra("PaymentUrl", paymentUrl).putExtra("QuickBookUuid", quickBookUuid)
        )
    }

    fun handle(activity: Activity, payment: QuickBookPayment) {
        if (payment.paymentStatus == "SUCCESS" || payment.paymentStatus == "PAID") {
            activity.startActivity(
                Intent(activity, QuickBookPaymentApprovedActivity::class.java)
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
