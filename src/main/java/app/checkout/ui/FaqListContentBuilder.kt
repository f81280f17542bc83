/*
 * Builds lazy-list content when invoked with a LazyListScope, registering items.size entries with
 * null keys, so Compose keys them by position. Each entry's content type and body come from a
 * ContentTypeLambda and an ItemContentLambda built over the same items with codes chosen by value.
 */
package app.checkout.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.vehicle_list.FabIcon

// Fills a LazyRow or LazyColumn with one entry per list element; value selects which list layout is built.
internal class FaqListContentBuilder(private val items: List<*>, private val itemContent: (Any?) -> Unit, private val value: Int) : (LazyListScope) -> Unit {
        override fun invoke(factory: LazyListScope) {
            // Values 0 to 8 each have their own branch, and any other Int, negatives included,
            // takes else with codes 21 and 16. The two codes in a branch differ: value 2 passes 4
            // and 3.
            when (value) {
                0 -> factory.items(items.size, null, ContentTypeLambda(1, items)) { index -> ItemContentLambda(items, itemContent, 1)(this, index) }
                1 -> factory.items(items.size, null, ContentTypeLambda(0, items)) { index -> ItemContentLambda(items, itemContent, 0)(this, index) }
                2 -> factory.items(items.size, null, ContentTypeLambda(4, items)) { index -> ItemContentLambda(items, itemContent, 3)(this, index) }
                3 -> {
                    // Only layout 3 puts a header from FabIcon.headerContent before the elements,
                    // so it holds items.size + 1 entries and element i sits at list position i +
                    // 1.
                    factory.item(content = FabIcon.headerContent)
                    factory.items(items.size, null, ContentTypeLambda(5, items)) { index -> ItemContentLambda(items, itemContent, 4)(this, index) }
                }
                4 -> factory.items(items.size, null, ContentTypeLambda(9, items)) { index -> ItemContentLambda(items, itemContent, 8)(this, index) }
                5 -> factory.items(items.size, null, ContentTypeLambda(16, items)) { index -> ItemContentLambda(items, itemContent, 12)(this, index) }
                6 -> factory.items(items.size, null, ContentTypeLambda(17, items)) { index -> ItemContentLambda(items, itemContent, 13)(this, index) }
                7 -> factory.items(items.size, null, ContentTypeLambda(18, items)) { index -> ItemContentLambda(items, itemContent, 14)(this, index) }
                8 -> factory.items(items.size, null, ContentTypeLambda(19, items)) { index -> ItemContentLambda(items, itemContent, 15)(this, index) }
                else -> factory.items(items.size, null, ContentTypeLambda(21, items)) { index -> ItemContentLambda(items, itemContent, 16)(this, index) }
            }
        }
    }
