package app.useractivity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.selvinor.user_activity.UserActivityContainerViewModel

/**
 * The activity tab's content: the view model's state and the loaded pages of the user's ongoing
 * activities (menu 0) and history (menu 1), drawn by [PullToRefreshContent]; a tapped activity goes
 * to [onSelectActivity].
 */
@Composable
internal fun UserActivityScreen(viewModel: UserActivityContainerViewModel, onSelectActivity: (UserActivityModel?) -> Unit = {}) {
    val uiState by viewModel.uiState.collectAsState()
    val activities = viewModel.profileState.collectAsLazyPagingItems()
    val history = viewModel.errorState.collectAsLazyPagingItems()
    // The skeleton rows show only while a list is being fetched: a failed or empty answer leaves
    // the list blank rather than loading for ever.
    val activitiesLoading = activities.loadState.refresh is LoadState.Loading
    val historyLoading = history.loadState.refresh is LoadState.Loading
    val menuLoading = if (uiState.menu == 0) activitiesLoading else historyLoading
    Box(Modifier.fillMaxSize()) {
        with(
            PullToRefreshContent(
                if (menuLoading) uiState else uiState.copy(isSkeletonLoading = false),
                activities.itemSnapshotList.items.takeIf { activitiesLoading || it.isNotEmpty() },
                onSelectActivity,
                {},
                {},
                history.itemSnapshotList.items.takeIf { historyLoading || it.isNotEmpty() },
                { _, _ -> },
                {},
            )
        ) { Content() }
    }
}
