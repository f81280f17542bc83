/*
 * Builds LazyListScope content for a list of ProAd entries. It registers one items block sized to
 * the list, without keys, and hands the list and both item lambdas to LazyItemKey and
 * LazyItemContent.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope

// Content of a LazyRow: one item per entry of [items]
class LazyRowContent(
    private val items: kotlin.collections.List<ProAd>,
    private val itemContent: Function1<*, *>,
    private val itemHeader: Function1<*, *>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        val itemCount = items.size
        scope.items(
            count = itemCount,
            key = null,
            contentType = LazyItemKey(0, items),
            itemContent = LazyItemContent(items, items, itemContent, itemHeader)
        )
    }
}
