package app.mainscreen

import com.selvinor.main_screen.MainScreenActivity
import kotlinx.coroutines.flow.update

/**
 * Main-screen callbacks handed to its content, chosen by [kind]: 9 is the scan-and-pay button,
 * which asks for the barcode scanner (ScanBarcodeRedirect opens it); 10 gives the home fragment
 * the main screen it is shown in.
 */
internal class PaymentSummaryFragment(
    private val activity: MainScreenActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            9 -> activity.viewModel.uiState.update { it.copy(goToScannerEvent = true) }
            else -> activity
        }
}
