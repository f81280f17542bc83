package app.ui

import android.content.Context
import android.content.Intent
import app.payment3.QiqoPaymentDetailsUiState
import com.selvinor.qiqo_receipt.payment.declined.QiqoPaymentDeclinedActivity

/** The declined screen of a Qiqo payment [data]; like [createPaymentApprovedIntent], it may start from any context. */
fun createPaymentDeclinedIntent(context: Context, data: QiqoPaymentDetailsUiState): Intent {
    return Intent(context, QiqoPaymentDeclinedActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        putExtra("PaymentDeclinedData", data)
    }
}
