package app.receiptlist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.action.HistoryModel
import app.core.HistoryItem
import app.dispatch2.ItemList
import app.history2.History

/**
 * The history menu's rows: one card for each finished activity; the star hands it on with its
 * position to [onAction] (rating), the card itself with -1 (its receipt).
 */
class ReceiptListItems(
    private val items: ItemList?,
    private val onAction: (HistoryModel?, Int) -> Unit,
    private val onDismiss: (Int) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Keyed by the row's activity: a card remembers its detail text across a reload.
        scope.itemsIndexed(items.orEmpty(), key = { index, item -> (item as History).identifier ?: "$index:" }) { index, item ->
            val history = item as History
            HistoryItem(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                receiptIndex = index,
                history = HistoryModel(
                    history.actionType, history.checkInTime, history.checkOutTime, history.description,
                    history.entityType, history.identifier, history.locationName, history.rating, history.reviewId,
                    history.status, history.totalFee, history.vehiclePlateNumber,
                ),
                onStarClicked = onAction,
                onViewReceiptClicked = { onAction(it, -1) },
            )
        }
    }
}
