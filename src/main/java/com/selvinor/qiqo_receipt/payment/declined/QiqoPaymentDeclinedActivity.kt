/*
 * Shows the declined-payment screen for a parking payment, reading the payment details from the
 * launching intent and building the ui state from the fee, status message, exit date and location.
 * On the primary action it returns to the QR activity for the same ticket. inject() gives the
 * navigation field a fallback value before it is used.
 */
package com.selvinor.qiqo_receipt.payment.declined

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.selvinor.receipt.PaymentDeclinedActivity
import dagger.hilt.android.AndroidEntryPoint
import org.threeten.bp.format.DateTimeFormatter
import app.common.util.SdkUtils
import javax.inject.Inject
import navigation.QiqoReceiptNavigation
import app.actions.PaymentDeclinedUiState
import app.payment3.QiqoPaymentDetailsUiState

@AndroidEntryPoint
class QiqoPaymentDeclinedActivity : PaymentDeclinedActivity() {

    @Inject
    lateinit var qiqoReceiptNavigation: QiqoReceiptNavigation

    lateinit var qiqoPaymentDetailsUiState: QiqoPaymentDetailsUiState

    override fun inject() {
        // super.inject() runs first, so the check below keeps any value it already set and fills
        // the field only when it is still unset.
        super.inject()
        // Fills what @Inject names here; this build runs no annotation processing.
        if (!::qiqoReceiptNavigation.isInitialized) qiqoReceiptNavigation = QiqoReceiptNavigation(0)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Same read as the approved screen but under the "PaymentDeclinedData" key; the details
        // must be set before super.onCreate, and a missing extra throws.
        qiqoPaymentDetailsUiState = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("PaymentDeclinedData", QiqoPaymentDetailsUiState::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("PaymentDeclinedData") as? QiqoPaymentDetailsUiState
        })!!
        super.onCreate(savedInstanceState)
    }

    override fun uiState(): PaymentDeclinedUiState {
        val grossAmount = SdkUtils.formatIdr(qiqoPaymentDetailsUiState.totalFee)
        val exitTime = qiqoPaymentDetailsUiState.exitTime
        var dateStr = ""
        try {
            // A failed parse of exitTime leaves the date empty instead of failing the screen.
            val exitDateTime = ZonedDateTime.ofInstant(Instant.parse(exitTime), ZoneId.systemDefault())
            val exitDate = DateTimeFormatter.ofPattern("dd MMM yyyy").format(exitDateTime)
            dateStr = exitDate!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Unlike the approved screen, the location name goes into description and the status
        // message into message.
        return PaymentDeclinedUiState(
            grossAmount,
            message = qiqoPaymentDetailsUiState.paymentStatusMessage,
            date = dateStr,
            description = qiqoPaymentDetailsUiState.locationName
        )
    }

    override fun onPrimaryAction() {
        // Fails when the navigation has not been injected yet.
        qiqoReceiptNavigation
        // Targets the activity by its class name string; CLEAR_TOP brings an existing instance
        // forward by removing the activities above it, and finish() also drops this screen.
        val intent = Intent().setClassName(this, "com.selvinor.qiqo_qrcode.QiqoActivity")
        intent.putExtra("TICKET_UUID", qiqoPaymentDetailsUiState.ticketUuid)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
