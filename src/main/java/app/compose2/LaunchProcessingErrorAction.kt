/*
 * A suspend block that reads the current UI state. When the state holds a regular ticket payment
 * event, it checks navigation, hands the event data to AppNavigator.launch and finishes the
 * scanner activity.
 */
package app.compose2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.CoroutineScope

// Opens the parking ticket processing screen for a regular ticket payment.
class LaunchProcessingErrorAction : suspend (CoroutineScope) -> Unit {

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
        // A null event returns at once, so the activity stays open.
        if (state.value.goToRegularTicketPaymentEvent == null) return

        activity.checkNavigation()
        val data = state.value.goToRegularTicketPaymentEvent!!
        AppNavigator.launch(activity, regularTicketPaymentRequiredData = data)
        activity.finish()
    }
}
