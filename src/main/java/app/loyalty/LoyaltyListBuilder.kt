/*
 * Adds one lazy-list entry per paging item count and hands each row to LoyaltyListItemRenderer
 * with the matching index.
 */
package app.loyalty

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

class LoyaltyListBuilder(
    private val pagingItems: LazyPagingItems<*>,
    private val onItemClick: (Any) -> Unit,
    private val index: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val count = pagingItems.itemCount
        when (index) {
            0 ->
                scope.items(count) {
                    LoyaltyListItemRenderer(pagingItems, onItemClick, 0)(it)
                }
            else ->
                scope.items(count, key = pagingItems.itemKey()) {
                    LoyaltyListItemRenderer(pagingItems, onItemClick, 1)(it)
                }
        }
    }
}
