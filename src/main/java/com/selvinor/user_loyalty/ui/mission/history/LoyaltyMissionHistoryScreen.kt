/*
 * Builds the rows from the view model's paged mission history. Each loaded entry is a tappable row
 * with the title over the activation date. A tap starts MissionHistoryDetailsActivity with the
 * entry's id.
 */
package com.selvinor.user_loyalty.ui.mission.history

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.core.TopBar
import com.selvinor.user_loyalty.ui.mission.history.details.MissionHistoryDetailsActivity

/** The user's completed missions, page by page; one opens its details. */
@Composable
fun LoyaltyMissionHistoryScreen(viewModel: MissionHistoryViewModel, onBackPress: () -> Unit) {
    // Indexing these items, as the rows below do, is what makes Paging fetch further pages as the
    // list nears its end.
    val items = viewModel.state.collectAsLazyPagingItems()
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(title = stringResource(app.R.string.mission_history_title), onNavigationBackClick = onBackPress)
        LazyColumn(modifier = Modifier.weight(1f)) {
            // itemCount includes slots not loaded yet; items[index] answers null for those, and
            // the slot then draws nothing.
            items(items.itemCount) { index ->
                val item = items[index] ?: return@items
                Column(modifier = Modifier.fillMaxWidth().clickable {
                    // The id travels under the string key "MISSION_ID"; the details activity has
                    // to read it under the same key.
                    context.startActivity(Intent(context, MissionHistoryDetailsActivity::class.java).putExtra("MISSION_ID", item.id))
                }.padding(16.dp)) {
                    Text(text = item.title, style = MaterialTheme.typography.bodyLarge)
                    Text(text = item.activatedAt, style = MaterialTheme.typography.bodySmall)
                }
                // A divider follows every row, the last one included.
                HorizontalDivider()
            }
        }
    }
}
