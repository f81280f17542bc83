/*
 * Shows the approved-payment screen for a parking ticket receipt passed in as a Parcelable extra.
 * onCreate reads that extra into parkingTicketReceiptUiState before the base onCreate, then logs
 * the approval. uiState formats the receipt's total fee and exit date for the base class, and
 * content draws the approved screen. inject fills the analytics tracker from the application's
 * component when nothing has set it yet.
 */
package com.selvinor.parking_ticket_receipt.approved

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.actions.PaymentApprovedUiState
import app.analytics.ProfileTracker as AnalyticsTracker
import app.compose.screens.ScreenComposables
import parcel.viewdata.ParkingTicketReceiptUiState
import app.common.util.SdkUtils.Companion.formatIdr
import com.selvinor.parking_ticket_receipt.R
import com.selvinor.receipt.PaymentApprovedActivity
import app.core2.AppComponent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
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

    lateinit var parkingTicketReceiptUiState: ParkingTicketReceiptUiState

    override fun content(): @Composable () -> Unit = {
        ScreenComposables.ParkingTicketPaymentApproved(this)
    }

    override fun uiState(): PaymentApprovedUiState {
        val formattedParkFee = formatIdr(parkingTicketReceiptUiState.totalFee)
        // exitTime must parse as an ISO-8601 instant. It is shown as day, abbreviated month and
        // year in the device's zone, and any failure, a null exitTime included, leaves the date
        // empty instead of failing the screen.
        val formattedCheckOutTime = try {
            val instant = Instant.parse(parkingTicketReceiptUiState.exitTime)
            DateTimeFormatter
                .ofPattern("dd MMM yyyy")
                .format(ZonedDateTime.ofInstant(instant, ZoneId.systemDefault()))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        return PaymentApprovedUiState(
            price = formattedParkFee,
            date = formattedCheckOutTime,
            locationName = parkingTicketReceiptUiState.locationName,
            detailsTitle = getString(R.string.sh_payment_approved_thank_you)
        )
    }

    override fun inject() {
        super.inject()
        // Fills what @Inject names here; this build runs no annotation processing.
        if (!::analyticsTracker.isInitialized) {
            analyticsTracker = AppComponent.profileTracker((application as GeneratedComponentManager<*>).generatedComponent() as AppComponent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the lateinit is set before anything that reads it
        // runs. API 33 and up use the typed lookup, older versions the deprecated one with a safe
        // cast. A missing or mistyped extra fails the assertion with a NullPointerException.
        parkingTicketReceiptUiState = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("PaymentApprovedData", ParkingTicketReceiptUiState::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("PaymentApprovedData") as? ParkingTicketReceiptUiState
        })!!
        super.onCreate(savedInstanceState)
        val receiptUiState = parkingTicketReceiptUiState
        // The job runs in lifecycleScope and is cancelled if the activity is destroyed before
        // logging completes.
        lifecycleScope.launch {
            analyticsTracker.logPaymentApproved(this@ParkingTicketPaymentApprovedActivity, receiptUiState)
        }
    }

    companion object {
        /** Opens the approved receipt of [uiState]; [isRegularTicketPayment] tells a scanned ticket's payment apart. */
        fun getIntent(context: Context, uiState: ParkingTicketReceiptUiState, isRegularTicketPayment: Boolean): Intent =
            Intent(context, ParkingTicketPaymentApprovedActivity::class.java)
                .putExtra("PaymentApprovedData", uiState)
                .putExtra("IS_EZI", isRegularTicketPayment)
    }
}
