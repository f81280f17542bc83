/*
 * Runs a one-argument callback chosen by kind, casting the target and the argument to the types
 * that kind expects. Kind 0 dismisses the QR dialog, kind 4 launches a sheet-flag update in the
 * view model scope, and kind 7 stores a rating on the receipt. Any other kind does nothing.
 */
package app.qrcode

import android.app.Activity
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ticket.dialog.LprSheetFlagLambda
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewActionLambda(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks that the argument is a View, and any other type throws.
                p1 as View
                (target as QrCodeDialogFragment).dismiss()
            }
            4 -> {
                val flag = p1 as Boolean
                val viewMode = target as CreateGalvaTixViewModel
                viewMode.viewModelScope.launch { LprSheetFlagLambda(flag, viewMode).invoke() }
            }
            7 -> {
                val activity = target as OnStreetTicketReceiptActivity
                // update applies the copy atomically, and a null receipt stays null.
                activity.viewModel.mutableReceipt.update { it?.copy(rating = p1 as Int) }
                // RESULT_OK is set after every rating update.
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }
}
