package app.ui.counter

import app.checkout.ui.IndexedItemGetter
import androidx.compose.foundation.lazy.LazyListScope as RowItemsScope
import androidx.compose.runtime.MutableLongState as CountdownTimer

class LazyRowContent(
    val items: ArrayList<Long>,
    val expanded: Boolean,
    val state: CountdownTimer,
) : (RowItemsScope) -> Unit {
    /**
     * One lazy item is added per entry, and every card shares the same expanded flag and timer.
     */
    override fun invoke(content: RowItemsScope) {
        val count = items.size
        val contentType = IndexedItemGetter(14, items)
        val itemContent = QuickTimeCards(items, expanded, state)

        content.items(count, null, contentType, itemContent)
    }
}
