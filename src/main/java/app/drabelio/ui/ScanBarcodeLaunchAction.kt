/*
 * When goToScanQr is set, opens the barcode scanner through BarcodeNavigator with the activity as
 * context and then calls clearSelection on the view model. Otherwise it returns before touching
 * the navigation field.
 */
package app.drabelio.ui

import androidx.compose.runtime.State
import app.core.BarcodeNavigator
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import com.selvinor.scan_barcode.ScanBarcodeActivity

class ScanBarcodeLaunchAction(
    private val state: State<OnStreetTicketUiState>,
    private val context: CreateOnStreetTicketActivity
) {
    operator fun invoke() {
        if (!state.value.goToScanQr) return
        // Reading the lateinit navigation fails fast if it was never injected.
        val navigation = context.createOnStreetTicketNavigation
        val scanMode = ScanBarcodeActivity::class.java
        BarcodeNavigator.startBarcodeScanner(context)
        context.viewModel.clearSelection()
    }
}
