package app.renberia.list

import android.view.View

/**
 * Click handler for a wuzz list item.
 *
 * @param onClick Callback to invoke when the item is clicked.
 * @param item Model associated with the clicked item.
 */
internal class WuzzListItemClickListener(private val onClick: WuzzListActions?,
    private val item: WuzzListModel,
    private val kind: Int
) : Function1<View, Unit> {
    /**
     * Every kind invokes the same callback with the bound item; a null callback does nothing.
     */
    override fun invoke(view: View) {
        when (kind) {
            0 -> onClick?.invoke(item)
            else -> onClick?.invoke(item)
        }
    }
}
