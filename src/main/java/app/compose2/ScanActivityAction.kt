/*
 * A no-argument callback whose kind, fixed at construction, picks which action runs against the
 * scan activity and its view model. The actions reset the scanner, clear the manual ticket dialog,
 * toggle the flash, unpause scanning or close the activity.
 */
package app.compose2

import androidx.lifecycle.viewModelScope
import com.selvinor.scan_barcode.ScanBarcodeActivity
import app.insertticket.ui.InsertTicketFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScanActivityAction(
    private val activity: ScanBarcodeActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.viewModel.setSuccess(false)
                // The activity closes only when camera permission is missing. Otherwise it stays
                // open with success cleared.
                if (!activity.hasAllPermissions("android.permission.CAMERA")) {
                    activity.finish()
                }
            }
            1 -> {
                activity.viewModel.lastCode = ""
                val vm = activity.viewModel
                vm.setTorchEnabled(false)
                vm.reset()
            }
            2 -> {
                val fm = activity.supportFragmentManager
                val fragment = fm.findFragmentByTag("Oc.e") as InsertTicketFragment?
                if (fragment != null) {
                    // Clear both inputs of the manual ticket dialog and recompute its validity.
                    val vm2 = fragment.viewModel
                    vm2.navigateEvent.value = null
                    // Each recomputation needs both errorEvent and navigateEvent to be non-null.
                    // Since one of them was just set to null, submitEnabled ends up false after
                    // both steps.
                    vm2.submitEnabled.value = vm2.errorEvent.value != null && vm2.navigateEvent.value != null
                    val vm3 = fragment.viewModel
                    vm3.errorEvent.value = null
                    vm3.submitEnabled.value = vm3.errorEvent.value != null && vm3.navigateEvent.value != null
                }
                activity.viewModel.lastCode = ""
            }
            3 -> {
                activity.finish()
            }
            4, 9 -> {
                val vm = activity.viewModel
                // The tracking runs in viewModelScope, so invoke returns before it finishes.
                vm.viewModelScope.launch { vm.manualInputTracking() }
            }
            5 -> {
                val vm = activity.viewModel
                // The new flag is the negation of the current one: for example, isFlash false
                // becomes true.
                vm.uiState.update { currentState ->
                    currentState.copy(isFlash = !vm.uiState.value.isFlash)
                }
            }
            6, 8, 10 -> {
                activity.viewModel.reset()
            }
            7 -> {
                activity.viewModel.setPaused(false)
            }
            else -> {
                // Any kind not matched above, such as 11 or a negative number, turns the torch
                // off, resets and clears the error.
                val vm = activity.viewModel
                vm.setTorchEnabled(false)
                vm.reset()
                activity.viewModel.showError(null)
            }
        }
    }
}
