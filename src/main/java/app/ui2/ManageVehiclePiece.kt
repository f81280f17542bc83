/*
 * Draws the manage-vehicle screen body for a ManageVehicleActivity. It reads state through
 * N7.c_2.q over Df.h0_2(viewModel.mutableUiState) and writes the current online flag into that
 * same mutable state. It then calls viewModel.refresh() on the first pass of its slot, lets
 * activity.dialogs draw for the current state, and passes the whole state plus sixteen remembered
 * callbacks to ManageVehicleScreen.render. Eleven callbacks are ManageVehicleAction objects taking
 * no argument and five are ManageVehicleCallback objects taking one, each picked by an index. Each
 * is rebuilt only when composer.h(activity) is true or the stored value is the k_2.a marker.
 */
package app.ui2

import G0.h0_2
import G0.k_2
import androidx.compose.runtime.Composer as o
import app.components.ManageVehicleScreen
import app.managevehicle.ui.ManageVehicleAction
import app.managevehicle.ManageVehicleCallback
import app.managevehicle.ui.ManageVehicleUiState
import com.selvinor.manage_vehicle.ManageVehicleActivity

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object ManageVehiclePiece {

    /**
     * Manage vehicle body. target must be a ManageVehicleActivity. Dialogs come from
     * activity.dialogs before ManageVehicleScreen.
     */
    fun renderManageVehicle(target: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as o
        // Same skip rule as the login body: composer.K() replaces the body only when changedArg
        // and 3 equals 2 and composer.x() is true, for example for changedArg 2 or 6.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            // A target of any other type, or null, fails this cast before anything is drawn.
            val activity = target as ManageVehicleActivity
            val stateViewModel = activity.viewModel
            // This state is collected from stateViewModel.mutableUiState through Df.h0_2, while
            // the loop below writes viewModel.mutableUiState. Both are read from
            // activity.viewModel, so a write below is meant to show up in uiState.
            val uiState = N7.c_2.q(Df.h0_2(stateViewModel.mutableUiState), composer)
            val viewModel = activity.viewModel
            // The value is cast to Boolean, so a non-Boolean value throws here. The write loop
            // below runs on every drawn pass with this value, including passes where the stored
            // isOnline already matches, since nothing compares the two first.
            val isOnline = I8.j_2.I(activity.connectivity, true, composer, 56).value as Boolean
            // Writes the current connectivity into the view model state.
            do {
                // Same retry rule as the other connectivity loops: each pass rereads the current
                // value and copies it with only isOnline replaced.
                val stateFlow = viewModel.mutableUiState
                val current = stateFlow.value
            } while (!stateFlow.l(current, (current as ManageVehicleUiState).copy(isOnline = isOnline)))
            // refresh() is called after the connectivity write, once per screen: a remembered
            // slot records that it already ran, so later recompositions skip it.
            val refreshed = composer.G()
            // This check is not bracketed by composer.Q and has no composer.h(activity) test.
            // Unlike the callbacks, it is not redone for a new activity in the same slot. The true
            // stored by composer.a0 only has to differ from the marker.
            if (refreshed === k_2.a) {
                viewModel.refresh()
                composer.a0(true)
            }
            // activity.dialogs gets uiState.value before the screen, so the dialogs come first in
            // this pass. The state on the next line is a second read of uiState.value.
            activity.dialogs(uiState.value as ManageVehicleUiState, composer, 0)
            // The whole state object goes to ManageVehicleScreen.render, and no field is unpacked
            // here, unlike the login body.
            val state = uiState.value as ManageVehicleUiState
            composer.Q(1169127298)
            var changed = composer.h(activity)
            var remembered = composer.G()
            val empty = k_2.a
            if (changed || remembered === empty) {
                // Index 9 of ManageVehicleAction is passed as onBack. The action indices used in
                // this method are 9 through 19, each once.
                remembered = ManageVehicleAction(activity, 9)
                composer.a0(remembered)
            }
            val onBack = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169130119)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // The ManageVehicleCallback indices are 10 and 11 for the two text fields and 7, 8
                // and 9 for the three selections. Index numbers overlap between the two classes,
                // for example 9, 10 and 11 appear in both, so the class as well as the index
                // decides which object is built.
                remembered = ManageVehicleCallback(activity, 10)
                composer.a0(remembered)
            }
            val onPlateNumberChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169136009)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 11)
                composer.a0(remembered)
            }
            val onVehicleNameChange = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169138722)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                // Save uses index 19, the highest action index, though it is built fourth. The
                // index is not tied to the order of the blocks.
                remembered = ManageVehicleAction(activity, 19)
                composer.a0(remembered)
            }
            val onSaveClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169141218)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 10)
                composer.a0(remembered)
            }
            val onDeleteClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169143681)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 11)
                composer.a0(remembered)
            }
            val onVehicleTypeClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169146146)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 12)
                composer.a0(remembered)
            }
            val onBrandClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169148907)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 7)
                composer.a0(remembered)
            }
            val onVehicleTypeSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169151980)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 8)
                composer.a0(remembered)
            }
            val onBrandSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169154916)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleCallback(activity, 9)
                composer.a0(remembered)
            }
            val onColorSelected = remembered as (Any?) -> Unit
            composer.p(false)
            composer.Q(1169157573)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 13)
                composer.a0(remembered)
            }
            val onVehicleTypeDismiss = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169160458)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 14)
                composer.a0(remembered)
            }
            val onBrandDismiss = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169163334)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 15)
                composer.a0(remembered)
            }
            val onColorDismiss = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169165993)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 16)
                composer.a0(remembered)
            }
            val onColorClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169171236)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 17)
                composer.a0(remembered)
            }
            val onDefaultVehicleClick = remembered as () -> Unit
            composer.p(false)
            composer.Q(1169168739)
            changed = composer.h(activity)
            remembered = composer.G()
            if (changed || remembered === empty) {
                remembered = ManageVehicleAction(activity, 18)
                composer.a0(remembered)
            }
            val onAddVehicleClick = remembered as () -> Unit
            composer.p(false)
            // All arguments are positional: state first, then the sixteen callbacks, with
            // onColorClick after the three dismiss callbacks rather than next to onColorSelected.
            // Swapping two callbacks of the same type would still compile and pass the wrong
            // handler.
            ManageVehicleScreen.render(
                state, onBack, onPlateNumberChange, onVehicleNameChange, onSaveClick, onDeleteClick,
                onVehicleTypeClick, onBrandClick, onVehicleTypeSelected, onBrandSelected, onColorSelected,
                onVehicleTypeDismiss, onBrandDismiss, onColorDismiss, onColorClick, onDefaultVehicleClick,
                onAddVehicleClick, composer, 0, 0
            )
        }
        return Unit
    }
}
