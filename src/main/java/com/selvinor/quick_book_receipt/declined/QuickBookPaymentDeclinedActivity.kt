/*
 * Shows the payment-declined receipt for a quick book using the PaymentDeclinedActivity screen.
 * The QuickBookTicketReceiptUiState comes from the PaymentDeclinedData extra in onCreate. uiState
 * shows its price, payment status message, exit date and location. The primary action opens
 * another screen for the same ticket and closes this one.
 */
package com.selvinor.quick_book_receipt.declined

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.selvinor.receipt.PaymentDeclinedActivity
import app.common.util.SdkUtils
import androidx.core.content.IntentCompat
import quickbook.QuickBookTicketReceiptUiState
import app.actions.PaymentDeclinedUiState
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class QuickBookPaymentDeclinedActivity : PaymentDeclinedActivity() {
    lateinit var quickBookTicketReceiptUiState: QuickBookTicketReceiptUiState
    override fun uiState(): PaymentDeclinedUiState {
        val formattedPrice = SdkUtils.formatIdr(quickBookTicketReceiptUiState.totalFee)

        val exitTime = quickBookTicketReceiptUiState.exitTime
        // The exit time, not the entry time, is shown as a day in the device's time zone. A time
        // that does not parse prints its stack trace and leaves the date empty.
        val parsedDate = try {
            val instant = Instant.parse(exitTime)
            val zone = ZoneId.systemDefault()
            val zonedTime = ZonedDateTime.ofInstant(instant, zone)
            DateTimeFormatter.ofPattern("dd MMM yyyy").format(zonedTime)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        return PaymentDeclinedUiState(
            formattedPrice,
            quickBookTicketReceiptUiState.paymentStatusMessage,
            parsedDate,
            quickBookTicketReceiptUiState.locationName
        )
    }

    override fun onPrimaryAction() {
        val ticketUuid = quickBookTicketReceiptUiState.ticketUuid

        // The target screen is named by a class-name string, so a rename of that class is not
        // caught at compile time. It receives the ticket uuid under QuickBookTicketUuid.
        val intent = Intent().setClassName(this, "com.selvinor.zaldevio.ElneLixActivity")
        intent.putExtra("QuickBookTicketUuid", ticketUuid)
        startActivity(intent)
        // finish removes this receipt, so going back does not return to it.
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        val intent = getIntent()
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            IntentCompat.getParcelableExtra(intent, "PaymentDeclinedData", QuickBookTicketReceiptUiState::class.java) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("PaymentDeclinedData") as? QuickBookTicketReceiptUiState
        }
        // Fails with a NullPointerException when the extra is missing or of another type. It is
        // set before super.onCreate, as in the approved receipt.
        quickBookTicketReceiptUiState = parcelable!! as QuickBookTicketReceiptUiState
        super.onCreate(bundle)
    }
}
