package app.qrcode

import android.app.Activity
import android.view.View
import androidx.lifecycle.viewModelScope
import garnovel.DetailSheetSupplier
import app.ticket.dialog.LprSheetFlagLambda
import app.ui4.ItemViewHolder
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel
import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptActivity
import com.selvinor.receipt.send_email.SendReceiptViewModel
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A callback shared by several screens. kind decides how target and the argument are cast, so each
 * kind must be paired with its matching target type.
 */
class ViewActionLambda(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument is only checked to be a View; its value is not used.
                p1 as View
                (target as QrCodeDialogFragment).dismiss()
            }
            1 -> (target as SelectVehicleViewModelCompose).setQuery(p1 as String)
            2 -> (target as VerifySingleSignOnActivity).viewModel.mutableState.update { it.copy(msisdn = p1 as String) }
            3 -> {
                p1 as View
                val item = target as ItemViewHolder
                // Toggles the tooltip: if it is invisible, it is shown and setHidden(true) is
                // called; otherwise it is hidden and setHidden(false) is called.
                if (item.binding.ivNotAvailableTooltip.visibility == View.INVISIBLE) {
                    item.binding.ivNotAvailableTooltip.visibility = View.VISIBLE
                    item.setHidden(true)
                } else {
                    item.binding.ivNotAvailableTooltip.visibility = View.INVISIBLE
                    item.setHidden(false)
                }
            }
            4 -> {
                val flag = p1 as Boolean
                val viewMode = target as CreateGalvaTixViewModel
                // The flag is handled in a coroutine on the view model's scope, so the work is
                // cancelled when the view model is cleared.
                viewMode.viewModelScope.launch { LprSheetFlagLambda(flag, viewMode).invoke() }
            }
            5 -> (target as SearchOnStreetLocationViewModel).setQuery(p1 as String)
            6 -> {
                p1 as View
                (target as DetailSheetSupplier?)?.onClick()
            }
            7 -> {
                val activity = target as OnStreetTicketReceiptActivity
                activity.viewModel.mutableReceipt.update { it.copy(ticketId = p1 as Int) }
                // RESULT_OK is set after every ticket id update.
                activity.setResult(Activity.RESULT_OK)
            }
            else -> (target as SendReceiptViewModel).mutableState.update { it.copy(email = p1 as String) }
        }
    }
}
