/*
 * Reads the invalid-ticket field from the UI state. When it is non-empty, it builds an
 * InvalidTicketDialogFragment with that value as the photo path. It adds three ScanActivityAction
 * callbacks for success, error and dismissal, then shows the dialog under a fixed tag.
 */
package app.compose2

import androidx.compose.runtime.State
import app.invalidticket.InvalidTicketDialogFragment
import app.compose2.ScanActivityAction
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.CoroutineScope

// Shows the photo dialog once the UI state carries a photo path.
class PhotoPickerAction : suspend (CoroutineScope) -> Unit {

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
        // An empty string returns early, so the dialog opens only for a non-empty path.
        if (state.value.showInvalidTicketBottomSheet.isEmpty()) return

        val fragmentManager = activity.supportFragmentManager
        val photoPath = state.value.showInvalidTicketBottomSheet
        // The three callbacks share the activity and differ only in the selector number each one
        // is given.
        val onSuccess = ScanActivityAction(activity, 8)
        val onError = ScanActivityAction(activity, 9)
        val onDismiss = ScanActivityAction(activity, 10)
        val dialog = InvalidTicketDialogFragment()
        dialog.photoPath = photoPath
        dialog.onSuccessCallback = onSuccess
        dialog.onErrorCallback = onError
        dialog.onDismissCallback = onDismiss
        dialog.show(fragmentManager, "Pc.c")
    }
}
