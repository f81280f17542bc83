/*
 * Draws the loan agreement screen for a LoanAgreementActivity, giving it a back callback bound to
 * finish and an agree callback.
 */
package app.ui2

import G0.k_2
import androidx.compose.runtime.Composer as o
import app.actions.ActivityAction
import app.screens.LoanAgreementScreen
import com.selvinor.loan.agreement.LoanAgreementActivity
import kotlin.reflect.KFunction

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object LoanAgreementPiece {

    fun renderLoanAgreement(target: Any?, p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        val composer = p1 as o
        if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(264766230)
            val activity = target as LoanAgreementActivity
            // The value from G is reused unless f(activity) is true or it is k_2.a; only then is a
            // new finish reference passed to a0.
            var changed = composer.f(activity)
            var remembered = composer.G()
            if (changed || remembered === empty) {
                val finishReference = activity::finish
                composer.a0(finishReference)
                remembered = finishReference
            }
            val finish = remembered as KFunction<*>
            composer.p(false)
            val onBack = finish as () -> Unit
            composer.Q(264767751)
            changed = composer.f(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // ActivityAction number 22, built under the same check, is the agree callback
                // passed to LoanAgreementScreen.render.
                remembered = ActivityAction(activity, 22)
                composer.a0(remembered)
            }
            val onAgree = remembered as () -> Unit
            composer.p(false)
            LoanAgreementScreen.render(onBack, onAgree, composer, 0)
        }
        return Unit
    }
}
