package com.selvinor.qiqo_receipt.payment.apporved

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import cg.e_2
import cg.q_2
import cg.t_2
import com.selvinor.qiqo_receipt.R
import com.selvinor.receipt.PaymentApprovedActivity
import eg.b_2
import formatting.formatIdr
import app.actions.PaymentApprovedUiState
import app.payment3.QiqoPaymentDetailsUiState

class QiqoPaymentApprovedActivity : PaymentApprovedActivity() {

    lateinit var qiqoPaymentDetailsUiState: QiqoPaymentDetailsUiState

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The "PaymentApprovedData" extra must hold a QiqoPaymentDetailsUiState. If it is missing
        // or of another type, the !! throws before the base onCreate runs. API 33+ uses the typed
        // overload; older levels use the deprecated one, hence the suppression.
        qiqoPaymentDetailsUiState = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("PaymentApprovedData", QiqoPaymentDetailsUiState::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("PaymentApprovedData") as? QiqoPaymentDetailsUiState
        })!!
        // The lateinit is set before super.onCreate, so it is ready before any base-class setup
        // runs.
        super.onCreate(savedInstanceState)
    }

    override fun content(): @Composable () -> Unit = {
        QiqoPaymentApprovedContent(closeButtonClickListener = { closeButtonClick() })
    }

    override fun createUiState(): PaymentApprovedUiState {
        val grossAmount = qiqoPaymentDetailsUiState.totalFee.formatIdr()
        val exitTime = qiqoPaymentDetailsUiState.exitTime
        var dateStr = ""
        // A failure in parsing or formatting the exit time is only logged, and paidAt stays an
        // empty string.
        try {
            val exitDateTime = t_2.o(e_2.r(exitTime), q_2.q())
            val exitDate = b_2.b("dd MMM yyyy").a(exitDateTime)
            dateStr = exitDate!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val message = getString(R.string.receipt_parking_approved_dialog_desc)
        return PaymentApprovedUiState(
            status = 1,
            grossAmount,
            paidAt = dateStr,
            locationName = qiqoPaymentDetailsUiState.locationName,
            message
        )
    }
}
