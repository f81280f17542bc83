/*
 * A suspend block that acts on the user ticket event in the UI state. If the event is present, it
 * checks navigation, launches AppNavigator with the event data and finishes the scanner activity.
 */
package app.compose2

import androidx.compose.runtime.State
import app.navigation.AppNavigator
import com.selvinor.scan_barcode.ScanBarcodeActivity
import kotlinx.coroutines.CoroutineScope

// Opens the parking ticket processing screen for a user's digital ticket.
class LaunchProcessingParkingAction : suspend (CoroutineScope) -> Unit {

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
        // A missing event means the block does nothing and leaves the activity running.
        if (state.value.goToUserGalvaTixEvent == null) return

        activity.checkNavigation()
        val data = state.value.goToUserGalvaTixEvent!!
        AppNavigator.launch(activity, userGalvaTixRequiredData = data)
        activity.finish()
    }
}
