/*
 * Shows the approved-payment screen for a parking payment, building the base class's content and
 * ui state from the details passed in the launching intent. The details must be read in onCreate
 * before the base class runs, since uiState() reads them, and the close button just finishes the
 * activity.
 */
package com.selvinor.qiqo_receipt.payment.apporved

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.selvinor.qiqo_receipt.R
import com.selvinor.receipt.PaymentApprovedActivity
import org.threeten.bp.format.DateTimeFormatter
import app.common.util.SdkUtils
import app.actions.PaymentApprovedUiState
import app.payment3.QiqoPaymentDetailsUiState

class QiqoPaymentApprovedActivity : PaymentApprovedActivity() {

    lateinit var qiqoPaymentDetailsUiState: QiqoPaymentDetailsUiState

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The typed getParcelableExtra exists only from API 33, so older releases use the
        // deprecated untyped call plus a safe cast; a missing or wrong-typed extra becomes null
        // and the !! throws.
        qiqoPaymentDetailsUiState = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("PaymentApprovedData", QiqoPaymentDetailsUiState::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("PaymentApprovedData") as? QiqoPaymentDetailsUiState
        })!!
        super.onCreate(savedInstanceState)
    }

    /** Leaves the approved screen. */
    fun closeButtonClick() {
        finish()
    }

    override fun content(): @Composable () -> Unit = {
        QiqoPaymentApprovedContent(closeButtonClickListener = { closeButtonClick() })
    }

    override fun uiState(): PaymentApprovedUiState {
        val grossAmount = SdkUtils.formatIdr(qiqoPaymentDetailsUiState.totalFee)
        val exitTime = qiqoPaymentDetailsUiState.exitTime
        var dateStr = ""
        try {
            // exitTime must be an ISO-8601 instant; it is shown in the device's zone as day, short
            // month and year, and any parse failure leaves the date empty.
            val exitDateTime = ZonedDateTime.ofInstant(Instant.parse(exitTime), ZoneId.systemDefault())
            val exitDate = DateTimeFormatter.ofPattern("dd MMM yyyy").format(exitDateTime)
            dateStr = exitDate!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val message = getString(R.string.receipt_parking_approved_dialog_desc)
        return PaymentApprovedUiState(
            description = message,
            price = grossAmount,
            date = dateStr,
            locationName = qiqoPaymentDetailsUiState.locationName,
        )
    }
}
