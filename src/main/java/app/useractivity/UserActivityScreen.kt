package app.useractivity

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.action.HistoryModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.selvinor.user_activity.UserActivityContainerViewModel

/**
 * The activity tab's content: the view model's state and the loaded pages of the user's ongoing
 * activities (menu 0) and history (menu 1), drawn by [PullToRefreshContent]; a tapped activity goes
 * to [onSelectActivity], a tapped menu tab to [onSelectMenu], a history row's receipt (-1) or star
 * (its position) to [onHistoryAction], the history's download button to [onDownloadHistory], an
 * activity's receipt link to [onViewReceipt], an activity's direction sign to [onDirection]. Pulled
 * down, the shown list goes to [onRefresh]; [host] then refreshes its pages (PagingRefreshHandler).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun UserActivityScreen(
    viewModel: UserActivityContainerViewModel,
    onSelectActivity: (UserActivityModel?) -> Unit = {},
    onSelectMenu: (Int) -> Unit = {},
    onHistoryAction: (HistoryModel?, Int) -> Unit = { _, _ -> },
    onDownloadHistory: () -> Unit = {},
    onViewReceipt: (UserActivityModel?) -> Unit = {},
    onDirection: (UserActivityModel?) -> Unit = {},
    onRefresh: () -> Unit = {},
    host: UserActivityFragment? = null,
) {
    val uiStateHolder = viewModel.uiState.collectAsState()
    val uiState by uiStateHolder
    val activities = viewModel.profileState.collectAsLazyPagingItems()
    val history = viewModel.errorState.collectAsLazyPagingItems()
    // The skeleton rows show only while a list is being fetched: a failed or empty answer leaves
    // the list blank rather than loading for ever.
    val activitiesLoading = activities.loadState.refresh is LoadState.Loading
    val historyLoading = history.loadState.refresh is LoadState.Loading
    val menuLoading = if (uiState.menu == 0) activitiesLoading else historyLoading
    // Whether the activities have been fetched at least once (their empty state waits for an answer).
    var activitiesLoaded by remember { mutableStateOf(false) }
    if (activitiesLoading) activitiesLoaded = true
    if (host != null) LaunchedEffect(uiState.isRefreshItem) { PagingRefreshHandler(activities, history, host, uiStateHolder).invoke() }
    Column(Modifier.fillMaxSize()) {
        // The two menus: the ongoing activities and the history.
        Row(verticalAlignment = Alignment.CenterVertically) {
            TabRow(selectedTabIndex = uiState.menu.coerceIn(0, 1), modifier = Modifier.weight(1f)) {
                listOf(R.string.menu_activity, R.string.title_history).forEachIndexed { index, label ->
                    Tab(selected = uiState.menu == index, onClick = { onSelectMenu(index) }, text = { Text(stringResource(label)) })
                }
            }
            // The history of chosen days, sent as a PDF (the download sheet).
            if (uiState.menu == 1) IconButton(onClick = onDownloadHistory) { downloadHistoryIcon() }
        }
        PullToRefreshBox(uiState.refreshIndicator && menuLoading, onRefresh, Modifier.fillMaxWidth().weight(1f)) {
            with(
                PullToRefreshContent(
                    if (menuLoading) uiState else uiState.copy(isSkeletonLoading = false),
                    activities.itemSnapshotList.items.takeIf { activitiesLoading || it.isNotEmpty() },
                    onSelectActivity,
                    {},
                    {},
                    history.itemSnapshotList.items.takeIf { historyLoading || it.isNotEmpty() },
                    onHistoryAction,
                    {},
                    onViewReceipt,
                    onDirection,
                )
            ) { Content() }
            // The ongoing activities came back empty: the tab says there are none.
            if (uiState.menu == 0 && activitiesLoaded && !activitiesLoading && activities.itemCount == 0 &&
                activities.loadState.refresh !is LoadState.Error
            ) Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { emptyActivityPlaceholder() }
        }
    }
}
