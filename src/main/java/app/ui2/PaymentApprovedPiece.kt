package app.ui2

import G0.N_2
import G0.g0_2
import G0.h0_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import app.components.PaymentApprovedScreen
import app.composegroups.GroupRestart
import app.payment.PaymentApprovedEffect
import app.actions.PaymentApprovedUiState
import app.receiptactions.ReceiptAction
import app.statetoggle.StateToggle
import com.selvinor.receipt.PaymentApprovedActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object PaymentApprovedPiece {

    /**
     * Payment approved body. target must be a PaymentApprovedActivity. The share flag drives
     * PaymentApprovedEffect.
     */
    fun renderPaymentApproved(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(2080494271)
            var remembered = composer.G()
            val empty = k_2.a
            val activity = target as PaymentApprovedActivity
            // The declined-style receipt state is read from the activity once per slot. Later
            // changes to receiptUiState are not seen while the slot exists.
            if (remembered === empty) {
                remembered = activity.receiptUiState
                composer.a0(remembered)
            }
            val receipt = remembered as PaymentApprovedUiState
            remembered = GroupRestart.nextGroup(2080495851, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, h0_2.e)
                composer.a0(remembered)
            }
            val showShareDialog = remembered as g0_2
            composer.p(false)
            // PaymentApprovedEffect receives the showShareDialog holder itself, while N_2.d
            // receives only its current value.
            val shareRequested = showShareDialog.value
            composer.Q(2080498736)
            var changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PaymentApprovedEffect(showShareDialog, activity, null)
                composer.a0(remembered)
            }
            val onShareRequested = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, shareRequested, onShareRequested)
            val receiptContent = activity.receiptContent
            composer.Q(2080512993)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(showShareDialog, 18)
                composer.a0(remembered)
            }
            val onShareClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(2080510420)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ReceiptAction(activity, 9)
                composer.a0(remembered)
            }
            val onDoneClick = remembered as () -> Unit
            composer.p(false)
            PaymentApprovedScreen.render(receipt, receiptContent, onShareClick, onDoneClick, composer, 390)
        }
        return Unit
    }
}
