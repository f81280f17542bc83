/*
 * Wraps a callback so each call also reports whether the stored index is the list's last position.
 */
package app.selection

class SelectionCallback(
    private val index: Int,
    private val items: List<String>,
    private val callback: (String, Boolean) -> Unit
) : (String) -> Unit {

    override fun invoke(item: String) {
        val isLastItem = index == items.lastIndex
        callback(
            item,
            isLastItem
        )
    }
}
