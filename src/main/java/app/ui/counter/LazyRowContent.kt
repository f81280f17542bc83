package app.ui.counter

import app.checkout.ui.IndexedItemGetter
import lazylist.RowItemsScope
import timer.CountdownTimer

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

        content.addItems(count, null, contentType, itemContent)
    }
}
