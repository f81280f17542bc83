package com.selvinor.qiqo_receipt.payment.declined

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import cg.e_2
import cg.q_2
import cg.t_2
import com.selvinor.qiqo_qrcode.QiqoActivity
import com.selvinor.receipt.PaymentDeclinedActivity
import dagger.hilt.android.AndroidEntryPoint
import eg.b_2
import formatting.formatIdr
import javax.inject.Inject
import navigation.QiqoReceiptNavigation
import app.actions.PaymentDeclinedUiState
import app.payment3.QiqoPaymentDetailsUiState

@AndroidEntryPoint
class QiqoPaymentDeclinedActivity : PaymentDeclinedActivity() {

    @Inject
    lateinit var qiqoReceiptNavigation: QiqoReceiptNavigation

    lateinit var qiqoPaymentDetailsUiState: QiqoPaymentDetailsUiState

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The "PaymentDeclinedData" extra must hold a QiqoPaymentDetailsUiState, or the !! throws
        // before the base onCreate runs. The deprecated overload is used only below API 33.
        qiqoPaymentDetailsUiState = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("PaymentDeclinedData", QiqoPaymentDetailsUiState::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("PaymentDeclinedData") as? QiqoPaymentDetailsUiState
        })!!
        // This is assigned first so the lateinit is set before the base class's setup.
        super.onCreate(savedInstanceState)
    }

    override fun createUiState(): PaymentDeclinedUiState {
        val grossAmount = qiqoPaymentDetailsUiState.totalFee.formatIdr()
        val exitTime = qiqoPaymentDetailsUiState.exitTime
        var dateStr = ""
        // If the exit time cannot be parsed or formatted, paidAt is left empty instead of failing
        // the screen.
        try {
            val exitDateTime = t_2.o(e_2.r(exitTime), q_2.q())
            val exitDate = b_2.b("dd MMM yyyy").a(exitDateTime)
            dateStr = exitDate!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The message comes from the payment's own status text, unlike the approved screen's
        // string resource.
        return PaymentDeclinedUiState(
            grossAmount,
            message = qiqoPaymentDetailsUiState.paymentStatusMessage,
            paidAt = dateStr,
            locationName = qiqoPaymentDetailsUiState.locationName
        )
    }

    override fun navigateToTicket() {
        // Fails when the navigation has not been injected yet.
        qiqoReceiptNavigation
        val intent = Intent(this, QiqoActivity::class.java)
        intent.putExtra("TICKET_UUID", qiqoPaymentDetailsUiState.ticketUuid)
        // With CLEAR_TOP, an existing QiqoActivity in the task gets this intent and everything
        // above it is removed. finish() then closes this screen too.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
