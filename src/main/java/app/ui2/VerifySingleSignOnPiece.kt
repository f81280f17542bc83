/*
 * Draws the single sign-on verification screen for a VerifySingleSignOnActivity passed in as
 * target. It reads the view model's uiState through N7.c_2.q and shows the loading overlay and
 * error dialog from it. It hands the verified and failed events, each with a remembered effect, to
 * N_2.d. It then remembers the back, code-change, verify and resend actions and passes them with
 * the state to SelvaLinScreen.render. Each remembered object sits under its own group key and is
 * rebuilt only when the change check is true or composer.G() returns the k_2.a marker.
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import app.components.SelvaLinScreen
import app.loading.LoadingIndicators
import app.ssoinput.SsoInputCallback
import app.selvalin.VerifyFailedEffect
import app.selvalin.SelvaLinAction
import app.selvalin.SelvaLinUiState
import app.selvalin.VerifySuccessEffect
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object VerifySingleSignOnPiece {

    fun renderVerifySingleSignOn(target: Any?, p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        val loadingOverlay = LoadingIndicators.overlay
        val composer = p1 as o
        // The low two bits of p2 pick the branch. For p2 = 2 or 6 they give 2, so composer.K()
        // runs only if composer.x() also returns true. For p2 = 0, 1 or 3 the else branch always
        // draws. A null or non-Number p2 throws at the cast.
        if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            // A target of any other type throws ClassCastException here, so the caller must pass
            // this activity.
            val activity = target as VerifySingleSignOnActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            loadingOverlay.show(48, composer, (uiState.value as SelvaLinUiState).isLoading)
            // This errorDialog takes the message first and the Boolean second, unlike the
            // scan coupon activity's errorDialog.
            activity.errorDialog(
                (uiState.value as SelvaLinUiState).errorMessage,
                (uiState.value as SelvaLinUiState).errorMessage != null, composer, 0
            )
            val verifiedEvent = (uiState.value as SelvaLinUiState).verifiedEvent
            composer.Q(-1984535666)
            // Kotlin's or on Booleans does not short-circuit, so composer.f(uiState) and
            // composer.h(activity) both run on every pass, even when the first is already true.
            var changed = composer.f(uiState) or composer.h(activity)
            var remembered = composer.G()
            if (changed || remembered === empty) {
                // The effect captures both activity and uiState, so its rebuild check looks at
                // both, while the action callbacks further down check activity alone.
                remembered = VerifySuccessEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onVerified = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, verifiedEvent, onVerified)
            val failedEvent = (uiState.value as SelvaLinUiState).failedEvent
            composer.Q(-1984529783)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = VerifyFailedEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onFailed = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, failedEvent, onFailed)
            val state = uiState.value as SelvaLinUiState
            composer.Q(-1984519789)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The three SelvaLinAction instances differ only by their integer and go to
                // onBack, onVerifyClick and onResendClick; each is remembered in its own group, so
                // the slots stay apart.
                remembered = SelvaLinAction(activity, 2)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1984518247)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = SsoInputCallback(activity, 2)
                composer.a0(remembered)
            }
            val onCodeChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-1984512494)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = SelvaLinAction(activity, 3)
                composer.a0(remembered)
            }
            val onVerifyClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1984515430)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = SelvaLinAction(activity, 4)
                composer.a0(remembered)
            }
            val onResendClick = remembered as () -> Unit
            composer.p(false)
            // state is a single read of uiState.value, so the whole screen draws from one
            // SelvaLinUiState.
            SelvaLinScreen.render(state, onBack, onCodeChange, onVerifyClick, onResendClick, composer, 0)
        }
        // Both branches reach this return, so the result is always Unit.
        return Unit
    }
}
