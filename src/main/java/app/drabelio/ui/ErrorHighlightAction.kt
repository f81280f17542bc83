/*
 * Once the current location has a name, passes its id to setLocationId on the view model of the
 * fragment stored in the activity's analytics field.
 */
package app.drabelio.ui

import androidx.compose.runtime.State
import com.selvinor.drabelio.CreateOnStreetTicketActivity

class ErrorHighlightAction(
    private val state: State<OnStreetTicketUiState>,
    private val activity: CreateOnStreetTicketActivity
) {
    operator fun invoke() {
        if (state.value.onStreetLocationModel.name == null) return
        activity.analytics?.getViewModel()?.setLocationId(state.value.onStreetLocationModel.id)
    }
}
