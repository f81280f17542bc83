/*
 * Draws the paged points history as rows under a top bar whose back arrow calls onBackPress. Each
 * row has the title and creation date on the left and a signed amount on the right, with a divider
 * below it.
 */
package com.selvinor.user_loyalty.ui.points

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.core.TopBar

/** The points the user earned and spent, newest first, page by page. */
@Composable
fun LoyaltyPointsHistoryScreen(viewModel: LoyaltyPointsHistoryViewModel, onBackPress: () -> Unit) {
    // Reading items[index] below is what makes Paging load the next page as the user scrolls.
    val items = viewModel.state.collectAsLazyPagingItems()
    Column(modifier = Modifier.fillMaxSize()) {
        TopBar(title = stringResource(app.R.string.loyalty_points_history), onNavigationBackClick = onBackPress)
        LazyColumn(modifier = Modifier.weight(1f)) {
            // A slot whose page has not loaded yet answers null and is skipped, so it draws
            // nothing.
            items(items.itemCount) { index ->
                val item = items[index] ?: return@items
                // The weighted column takes the width the amount leaves free. An earned item with
                // points 50 reads "+50", while a spent one prints its value as stored.
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = item.title, style = MaterialTheme.typography.bodyLarge)
                        Text(text = item.createdAt, style = MaterialTheme.typography.bodySmall)
                    }
                    // Spent points already carry their minus sign.
                    Text(text = if (item.isSpent) "${item.points}" else "+${item.points}", style = MaterialTheme.typography.titleMedium)
                }
                HorizontalDivider()
            }
        }
    }
}
