package app.ui2

import G0.g0_2
import G0.h0_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.P3_2
import app.actions.ActivityAction
import app.composegroups.GroupRestart
import app.qiqocontent.QiqoReceiptContent
import app.payment3.QiqoPaymentDetailsUiState
import app.screens.QiqoReceiptScreen
import app.screens.ReceiptShareDialog
import app.statetoggle.StateToggle
import com.selvinor.qiqo_receipt.payment.apporved.QiqoPaymentApprovedActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object QiqoPaymentApprovedPiece {

    fun renderQiqoPaymentApproved(target: Any?, p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        val composer = p1 as o
        if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-1932830096)
            var remembered = composer.G()
            val activity = target as QiqoPaymentApprovedActivity
            // qiqoPaymentDetailsUiState is read once per slot. Later changes on the
            // activity are not seen while the slot exists.
            if (remembered === empty) {
                remembered = activity.qiqoPaymentDetailsUiState
                composer.a0(remembered)
            }
            val details = remembered as QiqoPaymentDetailsUiState
            remembered = GroupRestart.nextGroup(-1932827968, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, h0_2.e)
                composer.a0(remembered)
            }
            val showShareDialog = remembered as g0_2
            composer.p(false)
            val receiptNumber = details.receiptNumber
            val isShareDialogShown = showShareDialog.value as Boolean
            composer.Q(-1932821467)
            remembered = composer.G()
            if (remembered === empty) {
                // The dismiss toggle (11) and the share-click toggle (12) both act on
                // showShareDialog. Both are unkeyed and built once per slot.
                remembered = StateToggle(showShareDialog, 11)
                composer.a0(remembered)
            }
            val onShareDismiss = remembered as () -> Unit
            composer.p(false)
            ReceiptShareDialog.render(receiptNumber, isShareDialogShown, false, onShareDismiss, composer, 3072)
            composer.Q(-1932818626)
            val changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ActivityAction(activity, 27)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            P3_2.a(false, onBack, composer, 0, 1)
            val receiptContent = O0.h_2.b(-1217617187, QiqoReceiptContent(details, 1), composer)
            composer.Q(-1932796924)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 12)
                composer.a0(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.p(false)
            QiqoReceiptScreen.render(details, receiptContent, false, null, onShareClick, composer, 28080)
        }
        return Unit
    }
}
