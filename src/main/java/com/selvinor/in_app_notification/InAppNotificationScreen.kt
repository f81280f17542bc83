/*
 * Renders the inbox from an InAppNotificationUiState that the caller owns. The screen only reads
 * that state and reports what the user does through callbacks; it never changes what is shown by
 * itself. A tab tap, a pull, a row click or a back press each go to their own callback. The new
 * state the caller then produces decides the highlighted tab, the refresh indicator and which of
 * the three bodies is drawn.
 */
package com.selvinor.in_app_notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose3.InAppNotificationUiState
import app.compose3.NotificationContent
import app.compose3.NotificationListBuilder

/**
 * The inbox screen: a top bar, the transaction (menu 0) and inbox (menu 1) tabs, and the list of
 * the chosen tab, or the empty illustration. [onTabSelected] gets the tab index and
 * [onNotificationClick] the clicked model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InAppNotificationScreen(
    state: InAppNotificationUiState,
    onRefresh: () -> Unit,
    onTabSelected: (Any?) -> Unit,
    onNotificationClick: (Any?) -> Unit,
    onBackPress: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onBackPress) { Text(stringResource(R.string.in_app_notification_back)) }
                Text(stringResource(R.string.in_app_notification_title), style = MaterialTheme.typography.titleLarge)
            }
            // The order of this list fixes the index mapping: position 0 is the transaction tab
            // and position 1 the inbox tab, matching the values state.menu holds.
            val tabs = listOf(
                stringResource(R.string.in_app_notification_tab_transaction),
                stringResource(R.string.in_app_notification_tab_inbox)
            )
            TabRow(selectedTabIndex = state.menu) {
                // onTabSelected receives the Int index, even though it is typed Any?. The
                // highlight moves only once the caller updates state.menu.
                tabs.forEachIndexed { index, tab ->
                    Tab(selected = state.menu == index, onClick = { onTabSelected(index) }, text = { Text(tab) })
                }
            }
            // The spinner follows state.isRefresh, not the pull gesture itself, so the caller must
            // set that flag when onRefresh runs and clear it afterwards.
            PullToRefreshBox(isRefreshing = state.isRefresh, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
                // The branches are tried in order, so isLoading wins over isEmpty: a state that is
                // both shows the blank box, not the illustration.
                when {
                    // Nothing is drawn while a fetch runs.
                    state.isLoading -> Box(modifier = Modifier.fillMaxSize())
                    state.isEmpty -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        NotificationContent.firstContent()
                    }
                    else -> LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = NotificationListBuilder(state, onNotificationClick, state.menu)
                    )
                }
            }
        }
    }
}
