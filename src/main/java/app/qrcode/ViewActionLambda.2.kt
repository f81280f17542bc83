// ViewActionLambda's kinds 1 to 6 and else, moved unchanged: their targets (SelectVehicleViewModelCompose,
// VerifySingleSignOnActivity's mutableState, ItemViewHolder's tooltip, CreateGalvaTixViewModel, SearchOnStreetLocationViewModel,
// DetailSheetSupplier, SendReceiptViewModel.mutableState) are in no file or lack
// those members. Left out; a kind goes back into ViewActionLambda's when once its target compiles.
package app.qrcode

import android.app.Activity
import android.view.View
import androidx.lifecycle.viewModelScope
import garnovel.DetailSheetSupplier
import app.ticket.dialog.LprSheetFlagLambda
import app.ui4.ItemViewHolder
import com.selvinor.create_digital_parking_ticket.CreateGalvaTixViewModel
import com.selvinor.drabelio.search_location.SearchOnStreetLocationViewModel
import com.selvinor.receipt.send_email.SendReceiptViewModel
import com.selvinor.select_vehicle.compose.SelectVehicleViewModelCompose
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Routes a view action by kind, casting target to the type that kind expects and handing it p1; a
 * target or p1 of another type throws ClassCastException. Kind 4 has no branch, so it falls
 * through to else.
 */
internal fun ViewActionLambda.invoke2(p1: Any?, kind: Int, target: Any?) {
        when (kind) {
            1 -> (target as SelectVehicleViewModelCompose).setQuery(p1 as String)
            // update applies the copy atomically, so the typed msisdn replaces only that field of
            // the sign-on screen's state.
            2 -> (target as VerifySingleSignOnActivity).viewModel.mutableState.update { it.copy(msisdn = p1 as String) }
            3 -> {
                // The cast only checks p1's type; a non-View p1 throws before the tooltip changes.
                p1 as View
                val item = target as ItemViewHolder
                // Only INVISIBLE turns into VISIBLE; any other visibility, GONE included, becomes
                // INVISIBLE, and setHidden follows each change.
                if (item.binding.ivNotAvailableTooltip.visibility == View.INVISIBLE) {
                    item.binding.ivNotAvailableTooltip.visibility = View.VISIBLE
                    item.setHidden(true)
                } else {
                    item.binding.ivNotAvailableTooltip.visibility = View.INVISIBLE
                    item.setHidden(false)
                }
            }
            5 -> (target as SearchOnStreetLocationViewModel).setQuery(p1 as String)
            // Here target may be null, and then no click is passed on.
            6 -> {
                p1 as View
                (target as DetailSheetSupplier?)?.onClick()
            }
            else -> (target as SendReceiptViewModel).mutableState.update { it.copy(email = p1 as String) }
        }
}
