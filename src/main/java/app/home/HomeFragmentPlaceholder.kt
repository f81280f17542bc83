/*
 * Forwards only the selected value from the selector state, along with the items and the selection
 * callback, to ItemSelector.
 */
package app.home

import androidx.compose.runtime.Composable
import component.ItemSelector
import model.ItemSelectorState

@Composable
fun <T> ItemSelectorContent(
    state: ItemSelectorState,
    items: List<T>,
    onItemSelected: (T) -> Unit
) {
    ItemSelector(state.selected, items, onItemSelected)
}
