package com.selvinor.on_street_receipt.approved

import app.onstreet.model.OnStreetTicketReceiptUiState

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.compose.runtime.Composable

import cg.e_2
import cg.t_2

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import com.selvinor.on_street_receipt.R
import com.selvinor.receipt.PaymentApprovedActivity

import app.common.util.formatIdr

import app.actions.PaymentApprovedUiState

class OnStreetTicketPaymentApprovedActivity : PaymentApprovedActivity() {
    lateinit var onStreetTicketReceiptUiState: OnStreetTicketReceiptUiState

    override fun createPaymentApprovedUiState(): PaymentApprovedUiState {
        val totalParkingFee = onStreetTicketReceiptUiState.totalFee.formatIdr()
        val date = onStreetTicketReceiptUiState.date
        // Shows the receipt date in the device's time zone; falls back to empty text if it can't be parsed.
        val parkingDate = try {
            val parsed = e_2.r(date)
            val zoneId = ZoneId.systemDefault()
            val zoned = t_2.o(parsed, zoneId)
            // The month abbreviation follows the default locale.
            DateTimeFormatter.ofPattern("dd MMM yyyy").format(zoned)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return PaymentApprovedUiState(
            parkingLength = 1,
            totalParkingFee = totalParkingFee,
            parkingDate = parkingDate,
            parkingPlaceName = onStreetTicketReceiptUiState.plateNumber,
            parkingLengthUnit = getString(R.string.pax_start_parking),
        )
    }

    override fun detailContent(): @Composable () -> Unit = {
        OnStreetTicketPaymentApprovedContent(onStreetTicketReceiptUiState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate. createPaymentApprovedUiState and detailContent read
        // the lateinit field, and reading it unset throws.
        receiptFromIntent()
        super.onCreate(savedInstanceState)
    }

    private fun receiptFromIntent() {
        val parcelable: Parcelable? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "PaymentApprovedData",
                    OnStreetTicketReceiptUiState::class.java,
                )
            } else {
                intent.getParcelableExtra<Parcelable>("PaymentApprovedData") as? OnStreetTicketReceiptUiState
            }
        // A missing or wrongly typed "PaymentApprovedData" extra throws NullPointerException here
        // and stops the activity.
        onStreetTicketReceiptUiState = parcelable!! as OnStreetTicketReceiptUiState
    }
}
