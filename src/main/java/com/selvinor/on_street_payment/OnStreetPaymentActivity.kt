/*
 * Runs a payment in the inherited web-view screen, taking the payment method, page URL and ticket
 * id from intent extras. loadPaymentResult fetches the ticket through the app's Retrofit instance
 * and maps the ticket and its latest activity into an OnStreetTicketPayment. onPaymentResult
 * passes that payment to HandleOnStreetPaymentRouting, or closes the screen when it is given an
 * Exception.
 */
package com.selvinor.on_street_payment

import com.selvinor.payment_webview.PaymentWebViewActivity

import app.parking.OnStreetTicketPayment

import dagger.hilt.android.AndroidEntryPoint

import routing.HandleOnStreetPaymentRouting
import app.core2.ApplicationComponent
import app.violations.VehicleInfo
import onstreet.OnStreetTicketApi
import retrofit2.Retrofit

import javax.inject.Inject

@AndroidEntryPoint
class OnStreetPaymentActivity : PaymentWebViewActivity() {

    /**
     * Built on first use, when the activity already exists to pass as this.
     */
    val handleOnStreetPaymentRouting by lazy { HandleOnStreetPaymentRouting(this) }

    /**
     * A missing extra becomes an empty string rather than null.
     */
    override fun getPaymentType(): String = intent.getStringExtra("PaymentMethod") ?: ""
    override fun getTransactionUrl(): String = intent.getStringExtra("PaymentUrl") ?: ""

    /** The paid activity of the ticket ("TicketUuid"): the ticket's last activity as its details now stand. */
    override suspend fun loadPaymentResult(): Any {
        // Both casts throw ClassCastException if the component or the provider yields another
        // type; a new API proxy is created on every call.
        val retrofit = (generatedComponent() as ApplicationComponent).appComponent.retrofitProvider.get() as Retrofit
        // Retrofit's body() is null for non-2xx responses, and then the exception is returned as
        // the result rather than thrown; a missing TicketUuid extra requests details for an empty
        // id.
        val ticket = retrofit.create(OnStreetTicketApi::class.java).getOnStreetTicketDetails(intent.getStringExtra("TicketUuid") ?: "").body()
            ?: return IllegalStateException("Ticket details unavailable")
        val last = ticket?.activities?.lastOrNull()
        // With no activities every activity-based field is null; totalAmount prefers the last
        // activity's ticketFee and falls back to subTotalCharge, and paymentStatus repeats
        // activityStatus.
        return OnStreetTicketPayment(
            id = null, ticketUuid = ticket?.uuid, activityUuid = last?.uuid, activityType = last?.activityType,
            activityStatus = last?.activityStatus, ticketNumber = ticket?.ticketNumber, startAt = last?.startAt, endAt = last?.endAt,
            durationInMinutes = ticket?.durationInMinutes?.toLong(), paymentRefNumber = null, paymentStatus = last?.activityStatus,
            wallet = null, statusMessage = null, appliedDiscountAmount = ticket?.appliedDiscountAmount, subAmount = null,
            paymentUrl = null, onStreetFee = ticket?.parkingFee, extensionFee = last?.extensionFee, mdrFee = ticket?.mdrFee,
            convenienceFee = ticket?.convenienceFee, totalAmount = last?.ticketFee ?: ticket?.subTotalCharge,
            vehicle = VehicleInfo(plateNumber = ticket?.vehiclePlateNumber), locationName = ticket?.parkingLocation,
            platformFee = ticket?.platformFee, actualPlatformFee = ticket?.actualPlatformFee
        )
    }

    override fun onPaymentResult(data: Any) {
        // The page's cancel (OVO/ShopeePay hand over to their app) or back ends the page without a result.
        if (data is Exception) return finish()
        // Any data that is neither an Exception nor an OnStreetTicketPayment makes this cast throw
        // ClassCastException.
        handleOnStreetPaymentRouting.handlePaymentResult(
            this,
            data as OnStreetTicketPayment,
        )
    }
}
