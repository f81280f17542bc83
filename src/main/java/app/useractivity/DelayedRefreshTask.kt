package app.useractivity

import androidx.lifecycle.viewModelScope
import app.tracking.trackScreen
import com.selvinor.user_activity.UserActivityContainerViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Calls with a small delay to fetch data.
 */
class DelayedRefreshTask(
    private val mode: Int,
    private val viewModel: UserActivityContainerViewModel
) {

    /**
     * Switches to the tab given by [mode] (0 for the first tab, otherwise history)
     * and reloads its data after a short delay.
     */
    suspend fun invoke() {
        // Any mode other than 0 sets menu to 1, so history is the fallback tab.
        if (mode == 0) {
            viewModel._menuState.update {
                it.copy(
                    menu = 0,
                    isLoading = true,
                )
            }
            // The 50 ms pause follows the state update; the load is then launched in
            // viewModelScope, so invoke returns without waiting for it.
            delay(50)
            viewModel.viewModelScope.launch {
                viewModel.getInitialStateOrSavedVehicleList()
            }
        } else {
            viewModel.tracker.trackScreen("History")

            viewModel._menuState.update {
                it.copy(
                    menu = 1,
                    isLoading = true,
                )
            }
            delay(50)
            viewModel.viewModelScope.launch {
                PagedHistoryLoader(
                    viewModel = viewModel
                ).load()
            }
        }

    }
}
