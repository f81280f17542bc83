/*
 * Adds one HomeMenu per HomeMenuModel to a lazy layout. Kind 0 treats the scope as a grid, and any
 * other kind treats it as a list. The scope comes in as Any and is cast, so a scope that does not
 * match the kind throws a ClassCastException.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items

class LazyItemsBuilder(
    private val items: List<HomeMenuModel>,
    private val onItemClick: (HomeMenuModel) -> Unit,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val gridScope = scope as LazyGridScope
                // No key is given, so items are identified by their position in the list.
                gridScope.items(this.items) { item ->
                    HomeMenu(item, onItemClick)
                }
            }

            else -> {
                val listScope = scope as LazyListScope
                listScope.items(this.items) { item ->
                    HomeMenu(item, onItemClick)
                }
            }
        }
    }
}
