package routing

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.onstreet.model.OnStreetTicketReceiptUiState
import app.parking.OnStreetTicketPayment
import com.selvinor.on_street_payment.OnStreetPaymentActivity
import com.selvinor.on_street_receipt.approved.OnStreetTicketPaymentApprovedActivity
import com.selvinor.on_street_receipt.declined.OnStreetTicketPaymentDeclinedActivity

/**
 * Where an on-street payment goes next: a payment still waiting for its wallet opens the payment web page
 * ([navigateToPayment]); a paid one opens the approved page with its receipt, one that neither was paid nor waits on
 * a page the declined page.
 */
class HandleOnStreetPaymentRouting(private val context: Context) {

    /** Opens the payment web page of [paymentUrl] for the wallet [paymentMethod]; [ticketUuid] loads the result once paid. */
    fun navigateToPayment(paymentMethod: String?, paymentUrl: String, ticketUuid: String? = null) {
        context.startActivity(
            Intent(context, OnStreetPaymentActivity::class.java)
                .putExtra("PaymentMethod", paymentMethod)
                .putExtra("PaymentUrl", paymentUrl)
                .putExtra("TicketUuid", ticketUuid)
        )
    }

    /** Routes a created, extended or paid on-street payment; [activity] is finished once it is paid. */
    fun handlePaymentResult(activity: Activity, payment: OnStreetTicketPayment) {
        val paymentUrl = payment.paymentUrl
        if (payment.paymentStatus == "PAID") {
            activity.startActivity(
                Intent(activity, OnStreetTicketPaymentApprovedActivity::class.java)
                    .putExtra("PaymentApprovedData", payment.toReceipt())
            )
            activity.finish()
        } else if (!paymentUrl.isNullOrEmpty()) {
            navigateToPayment(payment.wallet?.paymentMethod, paymentUrl, payment.ticketUuid)
        } else {
            activity.startActivity(
                Intent(activity, OnStreetTicketPaymentDeclinedActivity::class.java)
                    .putExtra("PaymentDeclinedData", payment.toReceipt())
            )
            activity.finish()
        }
    }

    private fun OnStreetTicketPayment.toReceipt() = OnStreetTicketReceiptUiState(
        ticketUuid = ticketUuid ?: "",
        ticketNumber = ticketNumber ?: "",
        vehiclePlateNumber = vehicle?.plateNumber ?: "",
        paymentStatusMessage = statusMessage ?: "",
        locationName = locationName ?: "",
        entryTime = startAt ?: "",
        exitTime = endAt ?: "",
        durationInMinutes = durationInMinutes ?: 0,
        parkingFee = onStreetFee ?: 0,
        couponFee = appliedDiscountAmount ?: 0,
        convenienceFee = convenienceFee ?: 0,
        mdrFee = mdrFee ?: 0,
        extensionFee = extensionFee ?: 0,
        totalFee = totalAmount ?: 0,
        payments = null,
        rating = null,
        reviewId = null,
        platformFee = platformFee ?: 0,
        actualPlatformFee = actualPlatformFee ?: 0
    )
}
