/*
 * Draws the environment configuration menu for an EnvConfigMenuActivity. It reads the view model's
 * uiState as Compose State, shows a success text dialog driven by showSuccess, and hands the whole
 * state plus seventeen callbacks to ReservationScreen. Each callback is kept in the composition
 * slot inside its own replace group with a fixed key. A callback is rebuilt only when
 * changedInstance(activity) reports a different activity or the slot is still empty. The groups
 * run in the same fixed order on every pass, so each remembered value is read back from the slot
 * it was written to.
 */
package app.ui2

import androidx.compose.runtime.collectAsState
import app.compose.call
import androidx.compose.runtime.Composer
import app.core.ReservationScreen
import app.dialog.DialogHost
import app.envconfig.EnvConfigMenuAction
import app.envconfig.EnvConfigFieldUpdater
import app.envconfig.EnvConfigMenuUiState
import com.selvinor.env_config_menu.EnvConfigMenuActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object EnvConfigPiece {

    /**
     * target must be an EnvConfigMenuActivity, p1 a Composer and p2 a Number. Any other type makes
     * the first cast that touches it throw ClassCastException.
     */
    fun renderEnvConfig(target: Any?, p1: Any?, p2: Any?): Any? {
        // Composer.Empty is what rememberedValue returns for a slot that has never been written,
        // so each group compares against it with === to detect the first pass.
        val empty = Composer.Empty
        val composer = p1 as Composer
        // Only the low two bits of p2 are checked. For example, p2 = 6 gives 6 and 3 = 2, and if
        // composer.skipping is also true, skipToGroupEnd skips the whole body and the previous
        // output stays. Values such as 0 or 1 always run the body.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val activity = target as EnvConfigMenuActivity
            // Reading uiState.value from this State during the pass is what makes a new emission
            // from the view model redraw this body.
            val uiState = composer.call { activity.viewModel.uiState.collectAsState() }
            val dialogs = DialogHost
            // textDialog is called on every pass, and a false showSuccess only passes the flag as
            // off.
            val showSuccess = (uiState.value as EnvConfigMenuUiState).showSuccess
            // Each startReplaceGroup is closed by endReplaceGroup before the next group opens.
            // Without that pairing, the remembered slots no longer line up with the groups that
            // read them.
            composer.startReplaceGroup(-63522734)
            // changedInstance compares activity by identity with the instance stored on the
            // previous pass. A different activity yields true and every callback is rebuilt to
            // capture it, while the same activity reuses the stored object.
            var changed = composer.changedInstance(activity)
            var remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigMenuAction(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onSuccessDismiss = remembered as () -> Unit
            composer.endReplaceGroup()
            // The dialog text is the literal "Success", not a string resource, so it stays
            // the same in every locale.
            composer.call { dialogs.textDialog(showSuccess, "Success", null, null, onSuccessDismiss) }
            // The cast throws ClassCastException if the flow emits anything other than
            // EnvConfigMenuUiState. The whole state object is passed on rather than split into
            // fields.
            val state = uiState.value as EnvConfigMenuUiState
            composer.startReplaceGroup(-63519471)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigMenuAction(activity, 3)
                composer.updateRememberedValue(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63517006)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // EnvConfigFieldUpdater indices 0 to 13 map in order onto the fourteen
                // value-change parameters of ReservationScreen. The index is the only
                // thing that tells these callbacks apart.
                remembered = EnvConfigFieldUpdater(activity, 0)
                composer.updateRememberedValue(remembered)
            }
            val onFirstValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63514213)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            val onSecondValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63511372)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 2)
                composer.updateRememberedValue(remembered)
            }
            val onThirdValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63508682)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 3)
                composer.updateRememberedValue(remembered)
            }
            val onFourthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63505930)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 4)
                composer.updateRememberedValue(remembered)
            }
            // The local names give only a position. Which field each callback edits is decided by
            // the index inside EnvConfigFieldUpdater, so renaming a local changes nothing.
            val onFifthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63503211)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 5)
                composer.updateRememberedValue(remembered)
            }
            val onSixthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63500589)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 6)
                composer.updateRememberedValue(remembered)
            }
            val onSeventhValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63498062)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 7)
                composer.updateRememberedValue(remembered)
            }
            val onEighthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63495368)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 8)
                composer.updateRememberedValue(remembered)
            }
            val onNinthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63492620)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 9)
                composer.updateRememberedValue(remembered)
            }
            val onTenthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63489864)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 10)
                composer.updateRememberedValue(remembered)
            }
            val onEleventhValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63487017)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 11)
                composer.updateRememberedValue(remembered)
            }
            val onTwelfthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63484069)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 12)
                composer.updateRememberedValue(remembered)
            }
            val onThirteenthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63481129)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigFieldUpdater(activity, 13)
                composer.updateRememberedValue(remembered)
            }
            // That makes fourteen field callbacks in all, indices 0 through 13, each typed (Any?)
            // -> Unit, so the new value reaches EnvConfigFieldUpdater untyped.
            val onFourteenthValueChange = remembered as (Any?) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63478381)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                // EnvConfigMenuAction uses 0 for the success dismiss, 1 for save, 2 for reset
                // and 3 for back.
                remembered = EnvConfigMenuAction(activity, 1)
                composer.updateRememberedValue(remembered)
            }
            // Save and reset are built after the fourteen field callbacks, which matches their
            // place at the end of the ReservationScreen argument list.
            val onSaveClick = remembered as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-63476047)
            changed = composer.changedInstance(activity)
            remembered = composer.rememberedValue()
            if (changed || remembered === empty) {
                remembered = EnvConfigMenuAction(activity, 2)
                composer.updateRememberedValue(remembered)
            }
            val onResetClick = remembered as () -> Unit
            composer.endReplaceGroup()
            // Arguments are positional: state, onBack, the fourteen field callbacks in index
            // order, then onSaveClick and onResetClick. Swapping two lambdas of the same type
            // would still compile but would wire a field to the wrong handler.
            composer.call { ReservationScreen(
                state, onBack, onFirstValueChange, onSecondValueChange, onThirdValueChange,
                onFourthValueChange, onFifthValueChange, onSixthValueChange, onSeventhValueChange,
                onEighthValueChange, onNinthValueChange, onTenthValueChange, onEleventhValueChange,
                onTwelfthValueChange, onThirteenthValueChange, onFourteenthValueChange, onSaveClick,
                onResetClick
            ) }
        }
        // Unit is returned on both the skipped and the drawn path, so the caller gets the same
        // result either way.
        return Unit
    }
}
