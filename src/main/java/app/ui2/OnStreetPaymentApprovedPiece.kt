/*
 * Draws the approved on-street payment receipt for an OnStreetTicketPaymentApprovedActivity. The
 * receipt state is taken from the activity once and kept. A Boolean holder from G0.v_2.w(false,
 * h0_2.e) sets whether the share dialog shows, and two StateToggle objects on it serve as the
 * dismiss and share-click callbacks. The back action, ReceiptAction index 8, goes to P3_2.a, and
 * the receipt and its content go to OnStreetReceiptScreen.render.
 */
package app.ui2

import G0.g0_2
import G0.h0_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.P3_2
import app.components.OnStreetReceiptScreen
import app.composegroups.GroupRestart
import app.onstreetcontent.OnStreetReceiptContent
import app.onstreet.model.OnStreetTicketReceiptUiState
import app.receiptactions.ReceiptAction
import app.screens.ReceiptShareDialog
import app.statetoggle.StateToggle
import com.selvinor.on_street_receipt.approved.OnStreetTicketPaymentApprovedActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object OnStreetPaymentApprovedPiece {

    fun renderOnStreetPaymentApproved(target: Any?, p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        val composer = p1 as o
        if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-119799878)
            var remembered = composer.G()
            val activity = target as OnStreetTicketPaymentApprovedActivity
            // onStreetTicketReceiptUiState is read once per slot. Later changes on the
            // activity are not seen while the slot exists.
            if (remembered === empty) {
                remembered = activity.onStreetTicketReceiptUiState
                composer.a0(remembered)
            }
            val receipt = remembered as OnStreetTicketReceiptUiState
            // Here the stored value comes from GroupRestart.nextGroup with its own constant
            // instead of composer.G(). The same k_2.a test decides whether the holder is created,
            // and composer.p(false) follows as in the other blocks.
            remembered = GroupRestart.nextGroup(-119797657, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, h0_2.e)
                composer.a0(remembered)
            }
            val showShareDialog = remembered as g0_2
            composer.p(false)
            val receiptNumber = receipt.receiptNumber
            // The dialog receives the Boolean read on this pass, not the holder, so a toggle is
            // seen only when this body next reads the holder.
            val isShareDialogShown = showShareDialog.value as Boolean
            composer.Q(-119791157)
            remembered = composer.G()
            if (remembered === empty) {
                // The dismiss toggle (15) and the share-click toggle (16) both act on
                // showShareDialog, and both are built once per slot.
                remembered = StateToggle(showShareDialog, 15)
                composer.a0(remembered)
            }
            val onShareDismiss = remembered as () -> Unit
            composer.p(false)
            ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
            composer.Q(-119788233)
            // Only the back action checks composer.h(activity). The receipt and both toggles are
            // built once per slot, whatever the activity.
            val changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ReceiptAction(activity, 8)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            P3_2.a(false, onBack, composer, 0, 1)
            // The same receipt object goes to OnStreetReceiptContent with index 1 and, below,
            // directly to OnStreetReceiptScreen.render.
            val receiptContent = O0.h_2.b(2002704062, OnStreetReceiptContent(receipt, 1), composer)
            composer.Q(-119770674)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 16)
                composer.a0(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.p(false)
            OnStreetReceiptScreen.render(receipt, receiptContent, false, null, onShareClick, composer, 28080)
        }
        return Unit
    }
}
