/*
 * Draws the login screen body for a LoginActivity. The state comes from N7.c_2.q over
 * activity.viewModel.uiState, and every later step reads uiState.value cast to LoginUiState: the
 * loading overlay, a reset-success text dialog, an error dialog built with ComposeDialogBuilder, a
 * second error dialog from DialogHost, four event hand-offs to N_2.d, a validation hand-off to
 * N_2.f, and last the form fields passed to LoginScreen.render. Callbacks are LoginAction or
 * LoginCallback objects picked by an index and kept in remembered slots. Each is rebuilt only when
 * the activity check or the k_2.a marker calls for it. These steps run in this fixed order on
 * every pass that is not skipped.
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import app.dialog.ComposeDialogBuilder
import app.dialog.DialogHost
import app.loading.LoadingIndicators
import app.login.LoginAction
import app.login.LoginCallback
import app.login.LoginErrorEffect
import app.login.LoginOtpEffect
import app.login.LoginRegisterEffect
import app.login.LoginSuccessEffect
import login.LoginUiState
import app.login.LoginValidationEffect
import app.screens.LoginScreen
import com.selvinor.login.LoginActivity
import kotlin.reflect.KFunction

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object LoginPiece {

    /**
     * Login body. target must be a LoginActivity. Dialogs and event effects are set up before
     * LoginScreen is drawn.
     */
    fun renderLogin(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        // The body is skipped only when the low two bits of changedArg equal 2 and composer.x() is
        // true, and then composer.K() is the only call. For example changedArg 6 gives 6 and 3 =
        // 2, so composer.x() decides, while changedArg 7 gives 3 and the full body always runs.
        // The cast throws ClassCastException if changedArg is not a Number.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            // A target of any other type fails this cast, and so does a null target, before
            // anything is drawn.
            val activity = target as LoginActivity
            // Each later field is read as uiState.value cast to LoginUiState, so a value of
            // another type fails at its first use, the isLoading read just below.
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            LoadingIndicators.overlay.show(48, composer, (uiState.value as LoginUiState).isLoading)
            val dialogs = DialogHost
            val showResetSuccess = (uiState.value as LoginUiState).showResetSuccess
            // These texts come from activity.getString on every pass, not from l0_2.i as on most
            // other screens.
            val resetSuccessText = activity.getString(2131952310)
            // Every callback below follows this pattern: composer.Q with a constant of its own,
            // then composer.G() for the stored value. A new object is stored through composer.a0
            // when composer.h(activity) is true or the stored value is the k_2.a marker, and
            // composer.p(false) follows. Each block in this method passes a different constant to
            // composer.Q.
            composer.Q(-915956862)
            var changed = composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            // On the first pass the stored value is the marker, so LoginAction(activity, 0) is
            // built. Afterwards the same object is reused until composer.h(activity) returns true.
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 0)
                composer.a0(remembered)
            }
            // The cast to a function type checks only that the object is a Function0. The Unit
            // return type is erased and not checked.
            val onResetSuccessConfirm = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915954005)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 3)
                composer.a0(remembered)
            }
            val onResetSuccessDismiss = remembered as () -> Unit
            composer.p(false)
            // The reset-success dialog gets both a confirm action and a dismiss action,
            // LoginAction indices 0 and 3.
            dialogs.textDialog(showResetSuccess, resetSuccessText, null, onResetSuccessConfirm, onResetSuccessDismiss, composer, 0, 4)
            // The builder is not remembered: a new one is made on every pass and filled from the
            // current errorCode.
            val builder = ComposeDialogBuilder()
            // errorTexts is called three times with the same errorCode: once for the title, once
            // for the message, once for visibility. A null result hides the dialog and leaves
            // title and message null.
            val titleTexts = LoginActivity.errorTexts(activity, (uiState.value as LoginUiState).errorCode)
            builder.setTitle(if (titleTexts != null) titleTexts.first as String? else null, null, composer, 2)
            val messageTexts = LoginActivity.errorTexts(activity, (uiState.value as LoginUiState).errorCode)
            builder.setMessage(if (messageTexts != null) messageTexts.second as String? else null, null, composer, 2)
            val closeText = activity.getString(2131952338)
            builder.secondaryButtonText = closeText
            // The close button has text but no click action of its own. Closing the dialog goes
            // through onDismiss, set just below.
            builder.onSecondaryClick = null
            composer.Q(-915942129)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 4)
                composer.a0(remembered)
            }
            val onErrorDismiss = remembered as () -> Unit
            composer.p(false)
            builder.onDismiss = onErrorDismiss
            builder.show(LoginActivity.errorTexts(activity, (uiState.value as LoginUiState).errorCode) != null, false, false, composer, 4096)
            val loginSuccessEvent = (uiState.value as LoginUiState).loginSuccessEvent
            composer.Q(-915936165)
            // The event effects also depend on uiState. composer.f(uiState) and
            // composer.h(activity) are joined with the non-short-circuit or, so both calls run on
            // every pass even when the first is true.
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The third constructor argument is null for all four event effects. Each gets the
                // activity and the uiState holder itself rather than a value read from it.
                remembered = LoginSuccessEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onLoginSuccess = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            // N_2.d gets the composer, the current loginSuccessEvent and the remembered effect.
            // The error, otp and register events below go to N_2.d in the same shape and in that
            // order.
            N_2.d(composer, loginSuccessEvent, onLoginSuccess)
            val loginErrorEvent = (uiState.value as LoginUiState).loginErrorEvent
            composer.Q(-915927749)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginErrorEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onLoginError = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, loginErrorEvent, onLoginError)
            val otpEvent = (uiState.value as LoginUiState).otpEvent
            composer.Q(-915919401)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginOtpEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onOtpEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, otpEvent, onOtpEvent)
            val registerEvent = (uiState.value as LoginUiState).registerEvent
            composer.Q(-915911449)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginRegisterEffect(activity, uiState, null)
                composer.a0(remembered)
            }
            val onRegisterEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, registerEvent, onRegisterEvent)
            // This dialog is driven by error, while the builder dialog above is driven by
            // errorCode. The two conditions are checked independently, so both dialogs can be
            // requested on the same pass.
            val hasError = (uiState.value as LoginUiState).error != null
            val error = (uiState.value as LoginUiState).error
            composer.Q(-915899669)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 5)
                composer.a0(remembered)
            }
            val onErrorDialogDismiss = remembered as () -> Unit
            composer.p(false)
            dialogs.errorDialog(hasError, error, null, onErrorDialogDismiss, null, composer, 0)
            // isPhoneValid and isPasswordValid are read here for N_2.f and again a few lines down
            // for LoginScreen.render. Both reads come from uiState.value on the same pass.
            val phoneValidKey = (uiState.value as LoginUiState).isPhoneValid
            val passwordValidKey = (uiState.value as LoginUiState).isPasswordValid
            composer.Q(-915893918)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginValidationEffect(activity, null)
                composer.a0(remembered)
            }
            val onValidationChange = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            // N_2.f gets both validity flags. LoginValidationEffect is keyed only on activity, so
            // a change in either flag does not rebuild the effect object.
            N_2.f(phoneValidKey, passwordValidKey, onValidationChange, composer)
            val password = (uiState.value as LoginUiState).form.password
            val countryCode = (uiState.value as LoginUiState).form.countryCode
            val phoneNumber = (uiState.value as LoginUiState).form.phoneNumber
            val phoneError = (uiState.value as LoginUiState).form.phoneError
            val passwordError = (uiState.value as LoginUiState).form.passwordError
            val generalError = (uiState.value as LoginUiState).form.generalError
            val isLoginEnabled = (uiState.value as LoginUiState).isLoginEnabled
            val isPhoneValid = (uiState.value as LoginUiState).isPhoneValid
            val isPasswordValid = (uiState.value as LoginUiState).isPasswordValid
            val errorMessage = (uiState.value as LoginUiState).errorMessage
            val isPasswordVisible = (uiState.value as LoginUiState).isPasswordVisible
            composer.Q(-915807752)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // activity::finish is a bound reference to this activity. A new reference is
                // stored whenever composer.h(activity) returns true, so after such a check it is
                // bound to the current activity.
                remembered = activity::finish
                composer.a0(remembered)
            }
            val finish = remembered as KFunction<*>
            composer.p(false)
            val appVersion = (uiState.value as LoginUiState).form.appVersion
            composer.Q(-915831969)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The LoginAction indices used in this method are 0 to 9, each exactly once. 0, 3,
                // 4 and 5 go to the dialogs, 6 to 9 to the login, forgot-password, register and
                // password-visibility callbacks, and 1 and 2 to the single sign-on and environment
                // callbacks.
                remembered = LoginAction(activity, 6)
                composer.a0(remembered)
            }
            val onLoginClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915827907)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 7)
                composer.a0(remembered)
            }
            val onForgotPasswordClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915823811)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 8)
                composer.a0(remembered)
            }
            val onRegisterClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915819781)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 9)
                composer.a0(remembered)
            }
            val onPasswordVisibilityClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915815920)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // LoginCallback takes one argument and is cast to (Any?) -> Unit. Index 0 is
                // passed as onPhoneChange and index 1 as onPasswordChange.
                remembered = LoginCallback(activity, 0)
                composer.a0(remembered)
            }
            val onPhoneChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-915811464)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginCallback(activity, 1)
                composer.a0(remembered)
            }
            val onPasswordChange = remembered as (Any?) -> Unit
            composer.p(false)
            // The remembered activity::finish reference is cast to () -> Unit. The cast holds
            // because finish takes no arguments.
            val onBack = finish as () -> Unit
            composer.Q(-915803561)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 1)
                composer.a0(remembered)
            }
            val onSingleSignOnClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-915800923)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = LoginAction(activity, 2)
                composer.a0(remembered)
            }
            val onEnvironmentClick = remembered as () -> Unit
            composer.p(false)
            // Arguments are positional: phoneNumber comes before password here, though password is
            // read first above. Reordering the reads must not reorder this list.
            LoginScreen.render(
                phoneNumber, password, countryCode, phoneError, passwordError, generalError, isLoginEnabled,
                isPhoneValid, isPasswordValid, errorMessage, isPasswordVisible, onLoginClick, onForgotPasswordClick,
                onRegisterClick, onPasswordVisibilityClick, onPhoneChange, onPasswordChange, onBack, appVersion,
                onSingleSignOnClick, onEnvironmentClick, composer, 0, 0, 0
            )
        }
        // Both paths, skipped or drawn, return Unit, since the return type is Any?.
        return Unit
    }
}
