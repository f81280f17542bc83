/*
 * Shows the approved-payment receipt for an on-street ticket on the inherited
 * PaymentApprovedActivity screen. onCreate reads an OnStreetTicketReceiptUiState from the
 * "PaymentApprovedData" extra before the base onCreate runs. uiState turns that state into the
 * formatted fee, local date and location, and content renders OnStreetTicketPaymentApprovedContent
 * from the same state.
 */
package com.selvinor.on_street_receipt.approved

import app.onstreet.model.OnStreetTicketReceiptUiState

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.Composable

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import com.selvinor.on_street_receipt.R
import com.selvinor.receipt.PaymentApprovedActivity

import app.common.util.SdkUtils.Companion.formatIdr

import app.actions.PaymentApprovedUiState

class OnStreetTicketPaymentApprovedActivity : PaymentApprovedActivity() {
    /**
     * Set only in receiptFromIntent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onStreetTicketReceiptUiState: OnStreetTicketReceiptUiState

    override fun uiState(): PaymentApprovedUiState {
        val totalParkingFee = formatIdr(onStreetTicketReceiptUiState.totalFee)
        val date = onStreetTicketReceiptUiState.entryTime
        // Shows the receipt date in the device's time zone; falls back to empty text if it can't be parsed.
        val parkingDate = try {
            // Instant.parse accepts only its ISO instant format, so any other entryTime text ends
            // in the catch.
            val parsed = Instant.parse(date)
            val zoneId = ZoneId.systemDefault()
            val zoned = ZonedDateTime.ofInstant(parsed, zoneId)
            // The month abbreviation comes from the device's default locale.
            DateTimeFormatter.ofPattern("dd MMM yyyy").format(zoned)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return PaymentApprovedUiState(
            description = getString(R.string.pax_start_parking),
            price = totalParkingFee,
            date = parkingDate,
            locationName = onStreetTicketReceiptUiState.locationName,
        )
    }

    override fun content(): @Composable () -> Unit = {
        OnStreetTicketPaymentApprovedContent(onStreetTicketReceiptUiState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the state already exists if the base onCreate reads
        // uiState or content.
        receiptFromIntent()
        super.onCreate(savedInstanceState)
    }

    private fun receiptFromIntent() {
        // From API 33 the typed overload is used; older versions fetch an untyped Parcelable and
        // safe-cast it.
        val parcelable: Parcelable? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "PaymentApprovedData",
                    OnStreetTicketReceiptUiState::class.java,
                )
            } else {
                intent.getParcelableExtra<Parcelable>("PaymentApprovedData") as? OnStreetTicketReceiptUiState
            }
        // A missing extra or one of another type makes this throw a NullPointerException and stops
        // the activity from being created.
        onStreetTicketReceiptUiState = parcelable!! as OnStreetTicketReceiptUiState
    }
}
