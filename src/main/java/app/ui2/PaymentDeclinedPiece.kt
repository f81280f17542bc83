package app.ui2

import G0.N_2
import G0.g0_2
import G0.h0_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import H5.P3_2
import app.components.PaymentDeclinedScreen
import app.composegroups.GroupRestart
import app.payment.DeclinedCancelEffect
import app.payment.DeclinedRetryEffect
import app.payment.PaymentDeclinedAction
import app.actions.PaymentDeclinedUiState
import app.statetoggle.StateToggle
import com.selvinor.receipt.PaymentDeclinedActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object PaymentDeclinedPiece {

    /**
     * Payment declined body. target must be a PaymentDeclinedActivity. The retry and cancel flags
     * each drive their own effect.
     */
    fun renderPaymentDeclined(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-1654370648)
            var remembered = composer.G()
            val empty = k_2.a
            val activity = target as PaymentDeclinedActivity
            // declinedUiState is read once per slot. Later changes on the activity are not seen
            // while the slot exists.
            if (remembered === empty) {
                remembered = activity.declinedUiState
                composer.a0(remembered)
            }
            val declined = remembered as PaymentDeclinedUiState
            remembered = GroupRestart.nextGroup(-1654369004, composer, false)
            val policy = h0_2.e
            if (remembered === empty) {
                // Both flags start false. onRetryClick and onCancelClick hold StateToggle over
                // these same holders, and each flag's current value is what N_2.d receives below.
                remembered = G0.v_2.w(false, policy)
                composer.a0(remembered)
            }
            val cancelRequested = remembered as g0_2
            remembered = GroupRestart.nextGroup(-1654366764, composer, false)
            if (remembered === empty) {
                remembered = G0.v_2.w(false, policy)
                composer.a0(remembered)
            }
            val retryRequested = remembered as g0_2
            composer.p(false)
            composer.Q(-1654364772)
            var changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PaymentDeclinedAction(activity, 0)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            P3_2.a(false, onBack, composer, 0, 1)
            val retryValue = retryRequested.value
            composer.Q(-1654359447)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DeclinedRetryEffect(retryRequested, activity, null)
                composer.a0(remembered)
            }
            val onRetryRequested = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            // retryValue is the flag's value at this pass. DeclinedRetryEffect is given the
            // holder, so it can read the value current when it runs.
            N_2.d(composer, retryValue, onRetryRequested)
            val cancelValue = cancelRequested.value
            composer.Q(-1654353957)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = DeclinedCancelEffect(cancelRequested, activity, null)
                composer.a0(remembered)
            }
            val onCancelRequested = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, cancelValue, onCancelRequested)
            composer.Q(-1654347629)
            remembered = composer.G()
            if (remembered === empty) {
                remembered = StateToggle(retryRequested, 19)
                composer.a0(remembered)
            }
            val onRetryClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1654343107)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = PaymentDeclinedAction(activity, 1)
                composer.a0(remembered)
            }
            val onHelpClick = remembered as () -> Unit
            // nextGroup closes the onHelpClick group, which has no separate p(false), and opens
            // the group for onCancelClick.
            remembered = GroupRestart.nextGroup(-1654345460, composer, false)
            if (remembered === empty) {
                remembered = StateToggle(cancelRequested, 20)
                composer.a0(remembered)
            }
            val onCancelClick = remembered as () -> Unit
            composer.p(false)
            PaymentDeclinedScreen.render(declined, onRetryClick, onHelpClick, onCancelClick, composer, 3126)
        }
        return Unit
    }
}
