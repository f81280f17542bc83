package app.useractivity

import androidx.lifecycle.viewModelScope
import com.selvinor.user_activity.UserActivityContainerViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Initializes the user activity page.
 */
class InitialStateLoader(
    private val viewModel: UserActivityContainerViewModel
) {

    /**
     * Marks the page as loading and reloads the data of the current tab.
     * Tab 0 loads the initial state, any other tab loads the paged history.
     */
    operator fun invoke() {
        // Both flags are set before the tab check, so either load starts with the page marked as
        // loading.
        viewModel._menuState.update {
            it.copy(
                isLoading = true,
                isFetching = true
            )
        }
        // Only tab 0 takes this branch; any other value, not just 1, loads the paged history.
        if (viewModel._menuState.value.menu == 0) {
            viewModel.viewModelScope.launch {
                viewModel.getInitialStateOrSavedVehicleList()
            }
        } else {
            viewModel.viewModelScope.launch {
                PagedHistoryLoader(
                    viewModel = viewModel
                ).load()
            }
        }
    }

}
