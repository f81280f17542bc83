/*
 * A suspend block that acts on the create-payment event in the UI state. If the event is present,
 * it checks navigation, launches AppNavigator with that data and then finishes this activity.
 */
package app.compose2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.CoroutineScope

// Opens the parking ticket processing screen for a digital ticket payment.
class LaunchProcessingTicketAction : suspend (CoroutineScope) -> Unit {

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
        // If the event is null, the block returns before any navigation happens.
        if (state.value.goToCreateGalvaTixPaymentEvent == null) return

        activity.checkNavigation()
        val data = state.value.goToCreateGalvaTixPaymentEvent!!
        AppNavigator.launch(activity, createGalvaTixRequiredData = data)
        activity.finish()
    }
}
