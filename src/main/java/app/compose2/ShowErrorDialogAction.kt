/*
 * Acts only when the UI state holds a ticket error. It passes the error to
 * ErrorDialogs.showErrorDialog together with the activity, its fragment manager and a
 * ScanActivityAction callback. A null error returns without showing anything.
 */
package app.compose2

import androidx.compose.runtime.State
import app.ui.ErrorDialogs
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.CoroutineScope

// Shows the ticket error dialog when the UI state carries an error.
class ShowErrorDialogAction : suspend (CoroutineScope) -> Unit {

    private val state: State<ScanBarcodeUiState>
    private val activity: ScanBarcodeActivity

    constructor(
        state: State<ScanBarcodeUiState>,
        activity: ScanBarcodeActivity
    ) {
        this.state = state
        this.activity = activity
    }

    override suspend fun invoke(scope: CoroutineScope) {
        val error = state.value.handleTicketErrorEvent
        if (error == null) return

        val fragmentManager = activity.supportFragmentManager
        // Building and showing the dialog is left to ErrorDialogs; this block supplies only the
        // error and the callback.
        ErrorDialogs.showErrorDialog(
            activity,
            fragmentManager,
            ScanActivityAction(activity, 11),
            error
        )
    }
}
