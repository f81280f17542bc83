/*
 * Builds but does not start an intent for QiqoPaymentApprovedActivity, carrying the payment
 * details under the "PaymentApprovedData" extra with the new-task and reorder-to-front flags set.
 */
package app.ui

import android.content.Context
import android.content.Intent
import app.payment3.QiqoPaymentDetailsUiState
import com.selvinor.qiqo_receipt.payment.apporved.QiqoPaymentApprovedActivity

fun createPaymentApprovedIntent(context: Context, data: QiqoPaymentDetailsUiState): Intent {
    return Intent(context, QiqoPaymentApprovedActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        putExtra("PaymentApprovedData", data)
    }
}
