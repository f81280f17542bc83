/*
 * Acts only when the UI state holds a street ticket event. It checks navigation, passes the
 * event's first and second values to CreateTicketNavigator.launch and finishes the scanner
 * activity.
 */
package app.compose2

import androidx.compose.runtime.State
import app.drabelio.ui.CreateTicketNavigator
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.CoroutineScope

// Opens the on-street ticket screen when the UI state asks for it and closes the scanner.
class ReturnTicketResult : suspend (CoroutineScope) -> Unit {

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
        if (state.value.qiqoStreetTicketEvent == null) return

        activity.checkNavigation()
        val pair = state.value.qiqoStreetTicketEvent
        CreateTicketNavigator.launch(activity, pair?.first, pair?.second)
        // Finishing after the launch takes the scanner off the back stack.
        activity.finish()
    }
}
