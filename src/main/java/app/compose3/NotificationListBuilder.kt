/*
 * Fills a lazy list from uiState. Kind 0 adds one TransactionNotificationItem per transaction
 * model, and any other kind adds one InboxNotificationItem per inbox model. Every row gets the
 * same click callback.
 */
package app.compose3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class NotificationListBuilder(val uiState: InAppNotificationUiState, private val inboxNotificationCard: (Any?) -> Unit, private val kind: Int):Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        when (kind) {
            0 -> {
                val transactionItems = uiState.transactionNotificationModels
                // No key is passed, so rows are identified by their position.
                lazyListScope.items(transactionItems) { item ->
                    TransactionNotificationItem(item, inboxNotificationCard)
                }
            }
            else -> {
                val inboxItems = uiState.inboxNotificationModels
                lazyListScope.items(inboxItems) { item ->
                    InboxNotificationItem(item, inboxNotificationCard)
                }
            }
        }
    }
}
