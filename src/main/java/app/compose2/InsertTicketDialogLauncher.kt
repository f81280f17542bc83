/*
 * Shows or hides the manual ticket dialog according to toggleManualTicketEvent in the current UI
 * state, and wires the dialog's callbacks back to the activity's view model. Showing and hiding
 * find each other through the same fragment tag, which ScanActivityAction kind 2 also looks up.
 */
package app.compose2

import androidx.compose.runtime.State
import com.selvinor.scan_barcode.ScanBarcodeActivity
import app.insertticket.ui.InsertTicketFragment

class InsertTicketDialogLauncher(
    private val uiState: State<ScanBarcodeUiState>,
    private val activity: ScanBarcodeActivity
) {
    fun launch() {
        val shouldShow = uiState.value.toggleManualTicketEvent
        if (shouldShow) {
            val fragmentManager = activity.supportFragmentManager
            // Callback kind 0 hands the typed ticket to manualInputStart. Pair kind 0 passes the
            // chosen vehicle and location to manualInputContinue. Action kind 1 clears lastCode,
            // turns the torch off and resets.
            val entrySelectionListener = ScanActivityCallback(activity, 0)
            val kind = ScanActivityPairCallback(activity, 0)
            val dismissHandler = ScanActivityAction(activity, 1)

            val fragment = InsertTicketFragment()
            fragment.entrySelectionListener = entrySelectionListener
            fragment.vehicleSelectionListener = kind
            fragment.dismissHandler = dismissHandler
            fragment.useManualInput = false

            // Shows the dialog under the tag used to find it again.
            fragment.show(fragmentManager, "Oc.e")
        } else {
            val fragmentManager = activity.supportFragmentManager
            // When no dialog carries the tag, the cast yields null and nothing is dismissed.
            val fragment = fragmentManager.findFragmentByTag("Oc.e") as InsertTicketFragment?
            fragment?.dismiss()
        }
    }
}
