package app.ui2

import G0.k_2
import androidx.compose.runtime.Composer as o
import app.components.EnvConfigScreen
import app.dialog.DialogHost
import app.envconfig.EnvConfigAction
import app.envconfig.EnvConfigCallback
import app.envconfig.EnvConfigUiState
import com.selvinor.env_config_menu.EnvConfigMenuActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object EnvConfigPiece {

    fun renderEnvConfig(target: Any?, p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        val composer = p1 as o
        if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val activity = target as EnvConfigMenuActivity
            val uiState = N7.c_2.q(activity.viewModel.uiState, composer)
            val dialogs = DialogHost
            val showSuccess = (uiState.value as EnvConfigUiState).showSuccess
            composer.Q(-63522734)
            var changed = composer.h(activity)
            var remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigAction(activity, 0)
                composer.a0(remembered)
            }
            val onSuccessDismiss = remembered as () -> Unit
            composer.p(false)
            // The dialog text is the literal "Success", not a string resource, so it stays
            // the same in every locale.
            dialogs.textDialog(showSuccess, "Success", null, null, onSuccessDismiss, composer, 48, 12)
            val state = uiState.value as EnvConfigUiState
            composer.Q(-63519471)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigAction(activity, 3)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(-63517006)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // EnvConfigCallback indices 0 to 13 map in order onto the fourteen
                // value-change parameters of EnvConfigScreen.render. The index is the only
                // thing that tells these callbacks apart.
                remembered = EnvConfigCallback(activity, 0)
                composer.a0(remembered)
            }
            val onFirstValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63514213)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 1)
                composer.a0(remembered)
            }
            val onSecondValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63511372)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 2)
                composer.a0(remembered)
            }
            val onThirdValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63508682)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 3)
                composer.a0(remembered)
            }
            val onFourthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63505930)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 4)
                composer.a0(remembered)
            }
            val onFifthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63503211)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 5)
                composer.a0(remembered)
            }
            val onSixthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63500589)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 6)
                composer.a0(remembered)
            }
            val onSeventhValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63498062)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 7)
                composer.a0(remembered)
            }
            val onEighthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63495368)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 8)
                composer.a0(remembered)
            }
            val onNinthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63492620)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 9)
                composer.a0(remembered)
            }
            val onTenthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63489864)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 10)
                composer.a0(remembered)
            }
            val onEleventhValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63487017)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 11)
                composer.a0(remembered)
            }
            val onTwelfthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63484069)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 12)
                composer.a0(remembered)
            }
            val onThirteenthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63481129)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigCallback(activity, 13)
                composer.a0(remembered)
            }
            val onFourteenthValueChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(-63478381)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // EnvConfigAction uses 0 for the success dismiss, 1 for save, 2 for reset
                // and 3 for back.
                remembered = EnvConfigAction(activity, 1)
                composer.a0(remembered)
            }
            val onSaveClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(-63476047)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = EnvConfigAction(activity, 2)
                composer.a0(remembered)
            }
            val onResetClick = remembered as () -> Unit
            composer.p(false)
            EnvConfigScreen.render(
                state, onBack, onFirstValueChange, onSecondValueChange, onThirdValueChange,
                onFourthValueChange, onFifthValueChange, onSixthValueChange, onSeventhValueChange,
                onEighthValueChange, onNinthValueChange, onTenthValueChange, onEleventhValueChange,
                onTwelfthValueChange, onThirteenthValueChange, onFourteenthValueChange, onSaveClick,
                onResetClick, composer, 0, 0
            )
        }
        return Unit
    }
}
