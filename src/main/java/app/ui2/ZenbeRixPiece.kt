/*
 * Draws the continue-on-street screen for a ZenbeRixActivity passed in as target. On each drawing
 * pass it first writes the current connectivity into the view model's mutableUiState. Then,
 * reading the collected uiState, it draws the loading overlay and connection banner, hands five
 * event fields with remembered effects to N_2.d, and shows the success, info, error, parking and
 * cancel dialogs. After that it draws the main content and registers a lifecycle observer last.
 * Every callback is remembered under its own group key and rebuilt only when the change check is
 * true or composer.G() returns the k_2.a marker.
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import app.bicallbacks.ActivityBiCallback
import app.zenberix.ContinueFinishEffect
import app.zenberix.ContinueNavigationEffect
import app.zenberix.ZenbeRixAction
import app.zenberix.ZenbeRixCallback
import app.zenberix.ZenbeRixUiState
import app.zenberix.ContinueParkingEventEffect
import app.zenberix.ContinueParkingNavigationEffect
import app.zenberix.ContinueRefreshEffect
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHost
import app.lifecycle.LifecycleEffects
import app.loading.LoadingIndicators
import app.parkingdialogs.ParkingDialogs
import app.screens.ConnectionBanner
import app.statedialog.StateDialogContent
import com.selvinor.continue_on_street.ZenbeRixActivity
import app.onboarding.l0_2

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object ZenbeRixPiece {

    /**
     * Continue-on-street body. target must be a ZenbeRixActivity. It writes connectivity
     * into the state, then draws the banner, effects and dialogs before the content.
     */
    fun renderZenbeRix(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        // For changedArg = 2, the expression 2 and 3 gives 2, so composer.K() runs only if
        // composer.x() is true as well. For changedArg = 3 it gives 3, and the else branch draws.
        // When the first branch runs, the connectivity write below is skipped too.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as ZenbeRixActivity
            // Reads below go through this collected uiState, while the connectivity write goes to
            // viewModel.mutableUiState, a separate property of the same view model.
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            val viewModel = activity.viewModel
            // The connectivity write below sits directly in the body rather than in an effect, so
            // it runs on every pass through this function, before the loading overlay is drawn.
            val isOnline = I8.j_2.I(activity.connectivity, true, composer, 56).value as Boolean
            // Writes the current connectivity into the view model state.
            do {
                // Each pass rereads value and builds the copy from that read, so a retry after
                // stateFlow.l returns false never reuses an older copy. Only isOnline is replaced,
                // and copy carries every other field over unchanged.
                val stateFlow = viewModel.mutableUiState
                val current = stateFlow.value
            } while (!stateFlow.l(current, (current as ZenbeRixUiState).copy(isOnline = isOnline)))
            // The overlay and banner are drawn before any event effect or dialog in this body.
            LoadingIndicators.overlay.show(48, composer, (uiState.value as ZenbeRixUiState).isLoading)
            ConnectionBanner.render(null, (uiState.value as ZenbeRixUiState).connectionState, composer, 0)
            val parkingEvent = (uiState.value as ZenbeRixUiState).parkingEvent
            composer.Q(-1568764251)
            // Effects capture uiState and activity, so both feed the rebuild check. The plain
            // action callbacks further down check activity alone.
            var changed = composer.f(uiState) or composer.h(activity)
            var remembered = composer.G()
            // empty is read after the first composer.G() call but before its comparison, so it is
            // set in time for this and every later check.
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = ContinueParkingEventEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onParkingEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            // The event value and its remembered effect go together to N_2.d. The same
            // remember-then-N_2.d steps repeat for navigationEvent, finishEvent, refreshEvent and
            // parkingNavigation.
            N_2.d(composer, parkingEvent, onParkingEvent)
            val navigationEvent = (uiState.value as ZenbeRixUiState).navigationEvent
            composer.Q(-1568752077)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ContinueNavigationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onNavigationEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, navigationEvent, onNavigationEvent)
            val finishEvent = (uiState.value as ZenbeRixUiState).finishEvent
            composer.Q(-1568737524)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ContinueFinishEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onFinishEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, finishEvent, onFinishEvent)
            val refreshEvent = (uiState.value as ZenbeRixUiState).refreshEvent
            composer.Q(-1568716664)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ContinueRefreshEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onRefreshEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, refreshEvent, onRefreshEvent)
            val dialogs = DialogHost
            val showSuccessDialog = (uiState.value as ZenbeRixUiState).showSuccessDialog
            // Each dialog text is looked up through l0_2.i with its resource id on every pass, not
            // remembered.
            val successText = l0_2.i(2131952670, composer)
            composer.Q(-1568707884)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 0)
                composer.a0(remembered)
            }
            val onSuccessDismiss = remembered as () -> Unit
            composer.p(false)
            // This textDialog passes null as its confirm action, so only the dismiss action is
            // wired, unlike the login reset dialog.
            dialogs.textDialog(showSuccessDialog, successText, null, null, onSuccessDismiss, composer, 0, 12)
            val showInfoDialog = (uiState.value as ZenbeRixUiState).showInfoDialog
            val infoText = l0_2.i(2131951962, composer)
            composer.Q(-1568697068)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 1)
                composer.a0(remembered)
            }
            val onInfoDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.textDialog(showInfoDialog, infoText, null, null, onInfoDismiss, composer, 0, 12)
            // hasError and error are both read from uiState.value, so a null error gives hasError
            // false and the dialog flag off.
            val hasError = (uiState.value as ZenbeRixUiState).error != null
            val error = (uiState.value as ZenbeRixUiState).error
            composer.Q(-1568688790)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 2)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            // errorDialog gets onErrorDismiss (ZenbeRixAction 2) and null in both of its other
            // action slots.
            dialogs.errorDialog(hasError, error, null, onErrorDismiss, null, composer, 0)
            val parkingDialogs = ParkingDialogs
            val hasParkingDialog = (uiState.value as ZenbeRixUiState).parkingDialog != null
            val parkingDialog = (uiState.value as ZenbeRixUiState).parkingDialog
            composer.Q(-1568677923)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // ActivityBiCallback 4 becomes the parking dialog's two-argument action and
                // ZenbeRixAction 3 its dismiss. When parkingDialog is null, hasParkingDialog is
                // false.
                remembered = ActivityBiCallback(activity, 4)
                composer.a0(remembered)
            }
            val onParkingDialogAction = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            composer.Q(-1568669941)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 3)
                composer.a0(remembered)
            }
            val onParkingDialogDismiss = remembered as () -> Unit
            composer.p(false)
            parkingDialogs.show(hasParkingDialog, parkingDialog, onParkingDialogAction, onParkingDialogDismiss, composer, 0)
            val parkingNavigation = (uiState.value as ZenbeRixUiState).parkingNavigation
            composer.Q(-1568664461)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ContinueParkingNavigationEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onParkingNavigation = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, parkingNavigation, onParkingNavigation)
            // A new ComposeDialogBuilder is made on every pass and is not remembered. Title,
            // message, buttons and dismiss are therefore set again each time before show.
            val builder = ComposeDialogBuilder()
            builder.setTitle(l0_2.i(2131951923, composer), null, composer, 2)
            builder.setMessage(l0_2.i(2131951683, composer), null, composer, 2)
            val positiveText = l0_2.i(2131952793, composer)
            composer.Q(-1568648389)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 4)
                composer.a0(remembered)
            }
            val onPositiveClick = remembered as () -> Unit
            composer.p(false)
            builder.setPositiveButton(positiveText, onPositiveClick)
            // The cancel text comes from activity.resources.getString, while the other texts here
            // use l0_2.i. renderAccount reads the same id through l0_2.i.
            val cancelText = activity.resources.getString(2131952317)
            builder.tertiaryButtonText = cancelText
            builder.onTertiaryClick = null
            composer.Q(-1568642449)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 5)
                composer.a0(remembered)
            }
            val onCancelDialogDismiss = remembered as () -> Unit
            composer.p(false)
            // All builder fields are set before show, which is the last call made on the builder
            // in this pass.
            builder.onDismiss = onCancelDialogDismiss
            // The cancel confirmation is shown by showCancelDialog. Its positive action is
            // ZenbeRixAction 4, and its dismiss is ZenbeRixAction 5.
            builder.show((uiState.value as ZenbeRixUiState).showCancelDialog, false, false, composer, 4096)
            // state is one snapshot of uiState.value handed to the main content, while the dialog
            // slot receives uiState itself through StateDialogContent.
            val state = uiState.value as ZenbeRixUiState
            composer.Q(-1568633836)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixAction(activity, 6)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(-1568631045)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // ZenbeRixCallback 0 becomes the content's one-argument input handler;
                // ZenbeRixCallback 1, remembered after the content, goes to the lifecycle observer
                // instead.
                remembered = ZenbeRixCallback(activity, 0)
                composer.a0(remembered)
            }
            val onInputChange = remembered as (Any?) -> Unit
            composer.p(false)
            // The main content gets state, onBack, onInputChange and a dialog slot built from
            // StateDialogContent(18, activity, uiState).
            io.sentry.config.a_2.a(
                state, onBack, onInputChange,
                O0.h_2.b(600274147, StateDialogContent(18, activity, uiState), composer), composer, 3072, 0
            )
            composer.Q(-1568508504)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ZenbeRixCallback(activity, 1)
                composer.a0(remembered)
            }
            val onLifecycleEvent = remembered as (Any?) -> Unit
            composer.p(false)
            // The lifecycle observer is registered after the content, as the last call in this
            // body.
            LifecycleEffects.observe(onLifecycleEvent, composer, 0)
        }
        // Both branches reach this return, so the result is always Unit.
        return Unit
    }
}
