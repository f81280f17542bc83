package app.ui2

import G0.g0_2
import G0.h0_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.P3_2
import app.components.QuickBookReceiptScreen
import app.composegroups.GroupRestart
import app.pairactions.PairAction
import app.quickbookcontent.QuickBookReceiptContent
import quickbook.QuickBookTicketReceiptUiState
import app.receiptactions.ReceiptAction
import app.screens.ReceiptShareDialog
import app.statetoggle.StateToggle
import com.selvinor.quick_book_receipt.approved.QuickBookPaymentApprovedActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object QuickBookReceiptPiece {

    /**
     * Quick-book receipt body. target must be a QuickBookPaymentApprovedActivity. The receipt and
     * share flag live in unkeyed slots.
     */
    fun renderQuickBookReceipt(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-1190623915)
            var remembered = composer.G()
            val empty = k_2.a
            val activity = target as QuickBookPaymentApprovedActivity
            // The receipt is read from the activity only while the slot is empty. Later changes to
            // quickBookTicketReceiptUiState are not picked up while this slot exists.
            if (remembered === empty) {
                remembered = activity.quickBookTicketReceiptUiState
                composer.a0(remembered)
            }
            val receipt = remembered as QuickBookTicketReceiptUiState
            remembered = GroupRestart.nextGroup(-1190621663, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, h0_2.e)
                composer.a0(remembered)
            }
            val showShareDialog = remembered as g0_2
            composer.p(false)
            composer.Q(-1190619188)
            val changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ReceiptAction(activity, 5)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            // P3_2.a gets onBack, which is ReceiptAction(activity, 5), the same action index
            // family used by the other receipt screens.
            P3_2.a(false, onBack, composer, 0, 1)
            val receiptNumber = receipt.receiptNumber
            val isShareDialogShown = showShareDialog.value as Boolean
            composer.Q(-1190611418)
            remembered = composer.G()
            // The share toggle is built without a key check. showShareDialog also sits in an
            // unkeyed slot, so the toggle and the state it changes stay paired.
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 13)
                composer.a0(remembered)
            }
            val onShareDismiss = remembered as () -> Unit
            composer.p(false)
            ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
            composer.Q(-1190607090)
            // Rebuilt when activity or receipt fails its check. receipt only changes if its slot
            // above is refilled.
            val receiptChanged = composer.h(activity) or composer.h(receipt)
            remembered = composer.G()
            if (receiptChanged || remembered === empty) {
                remembered = PairAction(3, activity, receipt)
                composer.a0(remembered)
            }
            val onDoneClick = remembered as () -> Unit
            composer.p(false)
            val receiptContent = O0.h_2.b(701778959, QuickBookReceiptContent(receipt, 1), composer)
            composer.Q(-1190595107)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 14)
                composer.a0(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.p(false)
            QuickBookReceiptScreen.render(receipt, onDoneClick, receiptContent, false, null, onShareClick, composer, 224640)
        }
        return Unit
    }
}
