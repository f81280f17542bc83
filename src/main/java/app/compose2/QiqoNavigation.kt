/*
 * When goToQiqoTicketEvent is set, navigate calls checkNavigation, starts QiqoActivity with the
 * event value under the TICKET_UUID extra, and finishes the scan activity. A null event does
 * nothing.
 */
package app.compose2

import androidx.compose.runtime.State
import com.selvinor.scan_barcode.ScanBarcodeActivity
import android.content.Intent
import com.selvinor.qiqo_qrcode.QiqoActivity

class QiqoNavigation(
    private val state: State<ScanBarcodeUiState>,
    private val activity: ScanBarcodeActivity
) {
    fun navigate() {
        val qiqoEvent = state.value.goToQiqoTicketEvent
        if (qiqoEvent != null) {
            activity.checkNavigation()

            activity.startActivity(Intent(activity, QiqoActivity::class.java).putExtra("TICKET_UUID", qiqoEvent))

            activity.finish()
        }
    }
}
