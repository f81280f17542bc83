/*
 * Draws the OVO profile body for a CreateCyteRenActivity. It reads the view model's uiState
 * through N7.c_2.q, shows the loading overlay and hands two effects to N_2.d, keyed on the submit
 * event and on the wallet result. It then passes one state snapshot and four callbacks to
 * CreateCyteRenScreen.render. Each effect or callback is the value returned by composer.G(); a new
 * one is built and passed to composer.a0 only when a key check returns true or G() returns k_2.a.
 * Each such block sits between its own composer.Q constant and composer.p(false).
 */
package app.ui2

import G0.N_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import app.components.CreateCyteRenScreen
import app.createovoprofile.CreateCyteRenAction
import app.createovoprofile.CreateCyteRenCallback
import app.cyteren.CreateCyteRenUiState
import app.createovoprofile.OvoSubmitEffect
import app.createovoprofile.OvoWalletEffect
import app.loading.LoadingIndicators
import app.pairactions.PairAction
import com.selvinor.wallet_activation.create_ovo_profile.CreateCyteRenActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object CreateCyteRenPiece {

    /**
     * OVO profile body. target must be a CreateCyteRenActivity. Two event effects run before
     * the screen.
     */
    fun renderCreateCyteRen(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        // When the low two bits of changedArg equal 2 and composer.x() is true, only composer.K()
        // runs. For changedArg 6, 6 and 3 is 2, so the pass can skip; for 7 the result is 3, so
        // the body always runs.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as CreateCyteRenActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            LoadingIndicators.overlay.show(48, composer, (uiState.value as CreateCyteRenUiState).isLoading)
            // Only the first component of submitEvent goes to N_2.d, while the effect itself gets
            // the whole uiState holder.
            val submitEvent = (uiState.value as CreateCyteRenUiState).submitEvent.first
            composer.Q(529958904)
            // Kotlin's or does not short-circuit, so both composer.f(uiState) and
            // composer.h(activity) run even when the first returns true.
            var changed = composer.f(uiState) or composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                remembered = OvoSubmitEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onSubmitEvent = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, submitEvent, onSubmitEvent)
            val walletResult = (uiState.value as CreateCyteRenUiState).walletResult
            composer.Q(529976861)
            changed = composer.f(uiState) or composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = OvoWalletEffect(uiState, activity, null)
                composer.a0(remembered)
            }
            val onWalletResult = remembered as Function2<Any?, Any?, Any?>
            composer.p(false)
            N_2.d(composer, walletResult, onWalletResult)
            // state is read once, after both effects are set up, and the screen draws only from
            // it.
            val state = uiState.value as CreateCyteRenUiState
            composer.Q(529990994)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateCyteRenAction(activity, 0)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(529992920)
            changed = composer.h(activity) or composer.f(uiState)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // onSubmit also holds the uiState holder, so unlike onBack its key check adds
                // composer.f(uiState).
                remembered = PairAction(2, activity, uiState)
                composer.a0(remembered)
            }
            val onSubmit = remembered as () -> Unit
            composer.p(false)
            composer.Q(530003188)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = CreateCyteRenCallback(activity, 0)
                composer.a0(remembered)
            }
            val onNameChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(530000597)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // Name and email changes use the same CreateCyteRenCallback class on the same
                // activity and differ only by index 0 and 1.
                remembered = CreateCyteRenCallback(activity, 1)
                composer.a0(remembered)
            }
            val onEmailChange = remembered as (Any?) -> Unit
            composer.p(false)
            // onBack and onSubmit share the type () -> Unit, and the two change callbacks share
            // another type. Swapping either pair here still compiles but hands the wrong action to
            // each parameter.
            CreateCyteRenScreen.render(state, onBack, onSubmit, onNameChange, onEmailChange, composer, 0)
        }
        return Unit
    }
}
