/*
 * When the state asks for a refresh, clears the fragment's injected context and then reloads
 * through the view model.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Effect that handles refresh logic.
 */
@Composable
fun RefreshEffect(
    uiState: HomeUiState,
    fragment: HomeFragment
) {
    LaunchedEffect(uiState) {
        if (uiState.shouldRefresh) {
            with(fragment.contextInjected) { clear() }
            fragment.viewModel.refresh()
        }
    }
}
