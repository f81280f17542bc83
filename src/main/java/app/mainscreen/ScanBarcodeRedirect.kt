/*
 * When goToScannerEvent is set in the current UI state, this checks navigation, starts the barcode
 * scanner, then calls clearDialog; otherwise it does nothing.
 */
package app.mainscreen

import androidx.compose.runtime.State
import app.core.BarcodeNavigator
import com.selvinor.main_screen.MainScreenActivity

internal class ScanBarcodeRedirect(
    private val activity: MainScreenActivity,
    private val state: State<MainScreenUiState>,
) {
    suspend operator fun invoke() {
        if (state.value.goToScannerEvent) {
            activity.checkNavigationInitialized()
            BarcodeNavigator.startBarcodeScanner(activity)
            activity.viewModel.clearDialog()
        }
    }
}
