/*
 * Claims through the view model's claimer. It raises the loading flag, then records either the
 * success flag or the failure reason, and finally clears loading. Every state write is a
 * compareAndSet retry loop, so fields changed concurrently by other writers are kept.
 */
package app.mission.detail

import app.error.ErrorInfo2
import app.result.Failure
import app.result.Success
import com.selvinor.user_loyalty.ui.mission.details.MissionDetailsViewModel

suspend fun ClaimMissionTaskEffect(
    viewModel: MissionDetailsViewModel
) {
    val uiState = viewModel.uiState
    while (true) {
        val current = uiState.value
        if (uiState.compareAndSet(current, current.copy(isLoading = true))) break
    }
    when (val result = viewModel.claimer.fetchOverview()) {
        is Success -> while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, current.copy(showSuccessClaimPoints = true))) break
        }

        is Failure -> while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, current.copy(isError = result.reason as ErrorInfo2?))) break
        }
    }
    // Not reached if fetchOverview throws.
    while (true) {
        val current = uiState.value
        if (uiState.compareAndSet(current, current.copy(isLoading = false))) break
    }
}
