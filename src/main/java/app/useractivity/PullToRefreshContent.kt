/*
 * Chooses what fills a pull-to-refresh box from uiState.menu: 0 shows the activity list and 1
 * shows the receipt history. While isSkeletonLoading is true, each tab draws a placeholder instead
 * of its list. Otherwise the item builder is remembered against its inputs and handed to a
 * LazyColumn. Any other menu value draws nothing.
 */
package app.useractivity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.activitylist.ActivityListItems
import app.core.ActivityPlaceholders
import app.core.HistoryLoadingList
import app.core.LoadingIndicator
import app.core.ReceiptHistoryPlaceholder
import app.dispatch2.ItemList
import app.receiptlist.ReceiptListItems
import app.useractivity.UserActivityModel
import app.action.HistoryModel

/**
 * onViewReceipt and onDirection default to onSelectPrimary, so a caller that passes only the
 * selection callback gets it for all three list actions.
 */
internal class PullToRefreshContent(
    private val uiState: UserActivityUiState,
    private val primaryItems: ItemList?,
    private val onSelectPrimary: (UserActivityModel?) -> Unit,
    private val onRetry: (Int) -> Unit,
    private val onDismiss: (Int) -> Unit,
    private val secondaryItems: ItemList?,
    private val onSecondaryAction: (HistoryModel?, Int) -> Unit,
    private val onSecondaryDismiss: (Int) -> Unit,
    private val onViewReceipt: (UserActivityModel?) -> Unit = onSelectPrimary,
    private val onDirection: (UserActivityModel?) -> Unit = onSelectPrimary,
) {
    @Composable
    fun BoxScope.Content() {
        when (uiState.menu) {
            0 -> {
                if (uiState.isSkeletonLoading) ActivityPlaceholders()
                else {
                    // A null list gives a null size rather than 0, so the indicator shows only for
                    // a non-null empty list; the LazyColumn is still drawn in the same box.
                    if ((primaryItems?.size) == 0) LoadingIndicator()
                    // The builder is rebuilt only when the list or any callback changes identity;
                    // otherwise recomposition reuses it.
                    val content = remember(primaryItems, onSelectPrimary, onRetry, onDismiss, onViewReceipt, onDirection) {
                        ActivityListItems(primaryItems, onSelectPrimary, onRetry, onDismiss, onViewReceipt, onDirection)
                    }
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = content,
                    )
                }
            }
            1 -> {
                if (uiState.isSkeletonLoading) HistoryLoadingList()
                else {
                    // As with the activity list, the placeholder shows only for a non-null list
                    // whose size is 0.
                    if ((secondaryItems?.size) == 0) ReceiptHistoryPlaceholder()
                    val content = remember(secondaryItems, onSecondaryAction, onSecondaryDismiss) {
                        ReceiptListItems(secondaryItems, onSecondaryAction, onSecondaryDismiss)
                    }
                    // Unlike the activity list, this column gets no fillMaxSize modifier, so it
                    // takes its size from its content.
                    LazyColumn(
                        content = content,
                    )
                }
            }
        }
    }
}
