/*
 * Turns on the refresh indicator and calls the flag use case. On success it shows the programme
 * dialog with the loaded data; on failure it stores the error. Then it turns the indicator off, so
 * the indicator stays on for the whole call.
 */
package app.profile.ui

import app.result.Failure
import app.result.Success
import com.selvinor.account.ui.AccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class AccountLoadCoroutine(@JvmField val viewModel: AccountViewModel, @JvmField val result: Int) {

    suspend fun invoke(scope: CoroutineScope) {
        viewModel._uiState.update { it.copy(swipeToRefresh = true) }
        when (val result = viewModel.flagUseCase()) {
            is Success -> {
                // The dialog gets the value this coroutine was started with, not the loaded result.
                viewModel._uiState.update { it.copy(showBlissProgrammeDialog = Triple(true, this.result, result.data)) }
            }
            is Failure -> {
                viewModel._uiState.update { it.copy(error = result.error) }
            }
        }
        // This runs after either branch, but an exception from flagUseCase would skip it and leave
        // swipeToRefresh true.
        viewModel._uiState.update { it.copy(swipeToRefresh = false) }
    }

}
