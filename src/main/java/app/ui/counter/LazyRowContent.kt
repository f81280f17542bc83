/*
 * Builds one lazy-list item per entry of items, sharing the expanded flag and the long state
 * across every item's content.
 */
package app.ui.counter

import app.checkout.ui.IndexedItemGetter
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableLongState

class LazyRowContent(
    val items: ArrayList<Long>,
    val expanded: Boolean,
    val state: MutableLongState,
) : (LazyListScope) -> Unit {
    override fun invoke(content: LazyListScope) {
        val count = items.size
        val contentType = IndexedItemGetter(14, items)
        val itemContent = QuickTimeCards(items, expanded, state)

        // A null key means items are keyed by their position.
        content.items(count, null, contentType, itemContent)
    }
}
