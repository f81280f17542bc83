/*
 * Shows a quick book payment page through PaymentWebViewActivity and routes its outcome.
 * loadPaymentResult fetches the quick book named by the QuickBookUuid extra through QuickBookApi.
 * It folds the quick book's last activity and that activity's payment into one QuickBookPayment.
 * onPaymentResult closes the screen on an Exception and otherwise hands the result to
 * HandleQuickBookPaymentRouting.
 */
package com.selvinor.quick_book_payment

import com.selvinor.payment_webview.PaymentWebViewActivity
import app.core2.ApplicationComponent
import app.parking4.QuickBookPayment
import routing.HandleQuickBookPaymentRouting
import app.ovo.Wallet
import app.quickbook.QuickBookApi
import app.violations.VehicleInfo
import dagger.hilt.android.AndroidEntryPoint
import retrofit2.Retrofit

@AndroidEntryPoint
class QuickBookPaymentActivity : PaymentWebViewActivity() {
    val handleQuickBookPaymentRouting = HandleQuickBookPaymentRouting()

    override fun onPaymentResult(data: Any) {
        // The page's cancel (OVO/ShopeePay hand over to their app) or back ends the page without a result.
        if (data is Exception) return finish()
        // Any result that is not an Exception must be a QuickBookPayment, or this cast throws
        // ClassCastException.
        handleQuickBookPaymentRouting.handle(this, data as QuickBookPayment)
    }

    /**
     * Both return "" when the extra is missing.
     */
    override fun getPaymentType(): String = intent.getStringExtra("PaymentMethod") ?: ""
    override fun getTransactionUrl(): String = intent.getStringExtra("PaymentUrl") ?: ""

    /** The quick book's ("QuickBookUuid") last activity with its payment, as they now stand once the page reports success. */
    override suspend fun loadPaymentResult(): Any {
        // Retrofit is fetched from the application's component on each call rather than kept in
        // the activity.
        val retrofit = (generatedComponent() as ApplicationComponent).appComponent.retrofitProvider.get() as Retrofit
        // A missing uuid extra is sent as an empty string. Retrofit's body() is null for an
        // unsuccessful response, and then every field built below is null.
        val b = retrofit.create(QuickBookApi::class.java).getQuickBookDetails(intent.getStringExtra("QuickBookUuid") ?: "").body()
        // Only the latest activity counts. With no activities, a and p are null and only the quick
        // book's own fields get values.
        val a = b?.activities?.lastOrNull()
        val p = a?.payment
        // paymentStatus falls back to the activity status when there is no payment or the payment
        // has no status. durationInMinutes and paymentUrl are always null here.
        return QuickBookPayment(
            id = a?.id, ticketUuid = b?.uuid, activityUuid = a?.uuid, activityType = a?.activityType, activityStatus = a?.activityStatus,
            vehicle = VehicleInfo(plateNumber = b?.vehiclePlateNumber), locationName = b?.locationName, locationSlotNumber = b?.locationSlotName,
            startAt = a?.startAt, endAt = a?.endAt, durationInMinutes = null, paymentRefNumber = p?.refNumber,
            paymentStatus = p?.paymentStatus ?: a?.activityStatus, wallet = Wallet(paymentMethod = p?.paymentMethod, paymentMethodName = p?.paymentMethodName),
            statusMessage = p?.statusMessage, paymentUrl = null, appliedDiscountAmount = p?.appliedDiscountAmount, subAmount = p?.subAmount,
            mdrFee = p?.mdrFee, quickbookFee = a?.quickbookFee, extensionFee = a?.extensionFee, penaltyFee = a?.penaltyFee,
            convenienceFee = p?.convenienceFee, totalAmount = p?.totalAmount, platformFee = p?.platformFee, actualPlatformFee = p?.actualPlatformFee
        )
    }
}
