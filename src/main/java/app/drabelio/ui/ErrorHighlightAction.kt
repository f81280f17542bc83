package app.drabelio.ui

import androidx.compose.runtime.State as MutableState
import com.selvinor.drabelio.CreateOnStreetTicketActivity

class ErrorHighlightAction(
    private val state: MutableState<OnStreetTicketUiState>,
    private val activity: CreateOnStreetTicketActivity
) {
    operator fun invoke() {
        // Only a null name skips; an empty name still passes its locationId on.
        if (state.value.onStreetLocationModel.name == null) return
        activity.analytics?.getViewModel()?.setLocationId(state.value.onStreetLocationModel.id)
    }
}
