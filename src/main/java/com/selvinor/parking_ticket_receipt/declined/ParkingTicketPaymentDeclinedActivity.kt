package com.selvinor.parking_ticket_receipt.declined

import app.analytics.ProfileTracker
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.selvinor.receipt.PaymentDeclinedActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.AppHelper
import app.core2.AppComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import app.actions.PaymentDeclinedUiState
import app.common.util.SdkUtils
import parcel.viewdata.ParkingTicketReceiptUiState

@AndroidEntryPoint
class ParkingTicketPaymentDeclinedActivity : PaymentDeclinedActivity() {
    @Inject
    lateinit var paymentTracker : ProfileTracker
    @Inject
    lateinit var parkingTicketReceiptNavigation : AppHelper
    lateinit var parkingTicketReceiptUiState: ParkingTicketReceiptUiState

    override fun inject() {
        super.inject()
        // Fills what @Inject names here; this build runs no annotation processing.
        if (!::paymentTracker.isInitialized) {
            paymentTracker = AppComponent.profileTracker((application as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
            parkingTicketReceiptNavigation = AppHelper(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val parcelable: ParkingTicketReceiptUiState? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("PaymentDeclinedData", ParkingTicketReceiptUiState::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("PaymentDeclinedData") as? ParkingTicketReceiptUiState
        }
        parkingTicketReceiptUiState = parcelable!!

        super.onCreate(savedInstanceState)
        val uiState = parkingTicketReceiptUiState
        lifecycleScope.launch {
            paymentTracker.trackPaymentDeclined(uiState)
        }
    }
    override fun uiState() : PaymentDeclinedUiState{
        val totalBill = SdkUtils.formatIdr(parkingTicketReceiptUiState.totalFee)
        val formatted = try {
            val instant = Instant.parse(parkingTicketReceiptUiState.exitTime)
            val zoned = instant.atZone(ZoneId.systemDefault())
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            zoned.format(formatter)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return PaymentDeclinedUiState(totalBill, parkingTicketReceiptUiState.paymentStatusMessage, formatted, parkingTicketReceiptUiState.locationName)
    }
    override fun onPrimaryAction() {
        lifecycleScope.launch {
            paymentTracker.trackChangePaymentMethod()
        }

        val ticketId = parkingTicketReceiptUiState.ticketUuid
        parkingTicketReceiptNavigation.launchParkingTicket(this, ticketId, true)

        finish()
    }

    override fun goToWallet() {
        lifecycleScope.launch {
            paymentTracker.trackTopUpWallet()
        }

        super.goToWallet()
    }
}
