/*
 * Shows the payment-approved receipt for a quick book using the PaymentApprovedActivity screen.
 * onCreate reads a QuickBookTicketReceiptUiState from the PaymentApprovedData extra before the
 * base onCreate runs. uiState turns it into the title, price, entry date and location of a
 * PaymentApprovedUiState. content adds the booking's QR card and its dialog, switched by a
 * remembered flag.
 */
package com.selvinor.quick_book_receipt.approved

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.selvinor.receipt.PaymentApprovedActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.QrCodeDialog
import components.QuickBookVehicleQrCard
import app.common.util.SdkUtils
import androidx.core.content.IntentCompat
import quickbook.QuickBookTicketReceiptUiState
import app.actions.PaymentApprovedUiState
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class QuickBookPaymentApprovedActivity : PaymentApprovedActivity() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var quickBookTicketReceiptUiState: QuickBookTicketReceiptUiState

    override fun uiState(): PaymentApprovedUiState {
        // An EXTEND activity gets a title built from the extension's hours and minutes; for
        // example, 95 minutes gives an hours part of 1 and a minutes part of 35. Any other
        // activity type gets a fixed title.
        val title = if (quickBookTicketReceiptUiState.activityType == "EXTEND") {
            val duration = Duration.ofMinutes(quickBookTicketReceiptUiState.durationInMinutes)
            getString(
                2131952829,
                getString(2131952009, duration.toHoursPart().toString(), duration.toMinutesPart().toString())
            )
        } else {
            getString(2131952830)
        }

        // The title and a second string are joined on two lines.
        val message = String.format("%s\n%s", title, getString(2131952452))

        val formattedPrice = SdkUtils.formatIdr(quickBookTicketReceiptUiState.totalFee)
        val entryTime = quickBookTicketReceiptUiState.entryTime
        // The entry time is shown as a day in the device's time zone, so one instant can land on
        // different days in different zones. A time that does not parse prints its stack trace and
        // leaves the date empty.
        val parsedDate = try {
            val instant = Instant.parse(entryTime)
            val zone = ZoneId.systemDefault()
            val zonedTime = ZonedDateTime.ofInstant(instant, zone)
            DateTimeFormatter.ofPattern("dd MMM yyyy").format(zonedTime)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val closeBtn = getString(2131952482)
        return PaymentApprovedUiState(
            message,
            formattedPrice,
            parsedDate,
            quickBookTicketReceiptUiState.locationName,
            closeBtn
        )
    }

    override fun content(): @Composable () -> Unit = {
        // The booking's QR card; showing its details enlarges the QR code.
        var showQrCode by remember { mutableStateOf(false) }
        QuickBookVehicleQrCard(quickBookTicketReceiptUiState.ticketUuid, quickBookTicketReceiptUiState.vehiclePlateNumber) { showQrCode = true }
        QrCodeDialog(quickBookTicketReceiptUiState.ticketUuid, showQrCode) { showQrCode = false }
    }

    override fun onCreate(bundle: Bundle?) {
        val intent = getIntent()
        // On API 33 and up, the typed IntentCompat getter is used. Below that, the deprecated
        // getter with a safe cast turns a value of another type into null.
        val parcelable = if (Build.VERSION.SDK_INT >= 33) {
            IntentCompat.getParcelableExtra(intent, "PaymentApprovedData", QuickBookTicketReceiptUiState::class.java) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("PaymentApprovedData") as? QuickBookTicketReceiptUiState
        }
        // A missing or mistyped extra fails here with a NullPointerException. The state is set
        // before super.onCreate, so anything the base onCreate calls finds it set.
        quickBookTicketReceiptUiState = parcelable!! as QuickBookTicketReceiptUiState
        super.onCreate(bundle)
    }
}
