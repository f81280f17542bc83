package com.selvinor.parking_ticket_receipt.approved

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.actions.PaymentApprovedUiState
import app.analytics.AnalyticsTracker
import app.compose.screens.ScreenComposables
import parcel.viewdata.ParkingTicketReceiptUiState
import app.textutil.formatIdr
import com.selvinor.parking_ticket_receipt.R
import com.selvinor.receipt.PaymentApprovedActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

@AndroidEntryPoint
class ParkingTicketPaymentApprovedActivity: PaymentApprovedActivity() {

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Assigned in onCreate before super.onCreate, so it is set before the base class starts
     * creating the screen.
     */
    lateinit var parkingTicketReceiptUiState: ParkingTicketReceiptUiState

    override fun screenContent(): @Composable () -> Unit = {
        ScreenComposables.ParkingTicketPaymentApproved(this)
    }

    override fun createUiState(): PaymentApprovedUiState {
        val formattedParkFee = formatIdr(parkingTicketReceiptUiState.totalFee)
        val formattedCheckOutTime = try {
            // exitTime must be an ISO-8601 instant. Any parse failure leaves paidDate as an empty
            // string.
            val instant = Instant.parse(parkingTicketReceiptUiState.exitTime)
            // Formatted in the device zone, so near midnight the date can differ from the UTC
            // date.
            DateTimeFormatter
                .ofPattern("dd MMM yyyy")
                .format(ZonedDateTime.ofInstant(instant, ZoneId.systemDefault()))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return PaymentApprovedUiState(
            1,
            totalAmount = formattedParkFee,
            paidDate = formattedCheckOutTime,
            locationName = parkingTicketReceiptUiState.locationName,
            titleText = getString(R.string.sh_payment_approved_thank_you)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // API 33+ uses the typed getter and older versions cast. A missing or wrongly typed extra
        // throws through !!.
        parkingTicketReceiptUiState = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("PaymentApprovedData", ParkingTicketReceiptUiState::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("PaymentApprovedData") as? ParkingTicketReceiptUiState
        })!!
        super.onCreate(savedInstanceState)
        // A local copy gives the coroutine a fixed value to log.
        val receiptUiState = parkingTicketReceiptUiState
        lifecycleScope.launch {
            analyticsTracker.logPaymentApproved(this@ParkingTicketPaymentApprovedActivity, receiptUiState)
        }
    }
}
