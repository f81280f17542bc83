/*
 * When goToProcessingTicketEvent holds parameters, navigate calls checkNavigation, opens the
 * processing activity with them as a non-manual entry, and then finishes the scan activity. A null
 * event does nothing.
 */
package app.compose2

import androidx.compose.runtime.State
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.scan_barcode.ScanBarcodeActivity

class ProcessingTicketNavigation(
    private val state: State<ScanBarcodeUiState>,
    private val activity: ScanBarcodeActivity
) {
    fun navigate() {
        val params = state.value.goToProcessingTicketEvent
        if (params != null) {
            activity.checkNavigation()

            ProcessingParkingTicketActivity.launchParkingTicket(
                activity,
                params,
                isManualEntry = false
            )

            activity.finish()
        }
    }
}
