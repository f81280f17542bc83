package app.useractivity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import app.action.HistoryModel
import app.core.ReviewDialog
import app.review.SubmitReviewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The review sheet of a history row whose star was tapped (showReviewFormEvent = the row, the
 * stars, shown): the member rates the parking; once rated, the history reloads and the row shows
 * its stars. Closing the sheet puts the event back to its resting value.
 */
@Composable
internal fun HistoryReviewSheet(fragment: HistoryFragment) {
    val viewModel = fragment.viewModel
    val state by viewModel.uiState.collectAsState()
    val (history, rating, show) = state.showReviewFormEvent
    if (show != true || history !is HistoryModel) return
    ReviewDialog(
        submitReviewModel = SubmitReviewModel(
            history.reviewId ?: 0, rating as Int, history.vehiclePlateNumber, history.locationName,
            history.identifier.orEmpty(), history.actionType.orEmpty(),
        ),
        onDismissRequest = { viewModel.uiState.update { it.copy(showReviewFormEvent = Triple(HistoryModel(), 0, false)) } },
        onRatingSuccess = { viewModel.viewModelScope.launch { DelayedRefreshTask(1, viewModel).invoke() } },
        shouldShow = true,
    )
}
