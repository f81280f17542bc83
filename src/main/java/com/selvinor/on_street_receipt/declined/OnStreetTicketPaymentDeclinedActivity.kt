package com.selvinor.on_street_receipt.declined

import android.os.Bundle
import androidx.core.content.IntentCompat
import app.actions.PaymentDeclinedUiState
import app.common.util.SdkUtils
import app.onstreet.model.OnStreetTicketReceiptUiState
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.receipt.PaymentDeclinedActivity
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The declined page of an on-street payment ("PaymentDeclinedData": the session's receipt as the payment left it);
 * paying again opens the session's continue screen, where its pending time can be paid.
 */
class OnStreetTicketPaymentDeclinedActivity : PaymentDeclinedActivity() {
    lateinit var onStreetTicketReceiptUiState: OnStreetTicketReceiptUiState

    override fun uiState(): PaymentDeclinedUiState {
        // The session's start date in the device's time zone; empty when it can't be parsed.
        val date = try {
            DateTimeFormatter.ofPattern("dd MMM yyyy")
                .format(ZonedDateTime.ofInstant(Instant.parse(onStreetTicketReceiptUiState.entryTime), ZoneId.systemDefault()))
        } catch (e: Exception) {
            ""
        }
        return PaymentDeclinedUiState(
            SdkUtils.formatIdr(onStreetTicketReceiptUiState.totalFee),
            onStreetTicketReceiptUiState.paymentStatusMessage,
            date,
            onStreetTicketReceiptUiState.locationName,
        )
    }

    override fun onPrimaryAction() {
        ZenbeRixActivity.start(this, onStreetTicketReceiptUiState.ticketUuid)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which draws the page from uiState().
        onStreetTicketReceiptUiState =
            IntentCompat.getParcelableExtra(intent, "PaymentDeclinedData", OnStreetTicketReceiptUiState::class.java)!!
        super.onCreate(savedInstanceState)
    }
}
