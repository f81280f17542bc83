package app.ui3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items; every value is a dimen resource id (null: none). [top], [bottom], [left] and [right] pad
 * each item, [spacing] stands for any of them not given; along the list, [start] comes before the first item,
 * [end] after the last and [between] between two items.
 */
class SpacingItemDecoration(
    private val spacing: Int? = null,
    private val top: Int? = null,
    private val bottom: Int? = null,
    private val left: Int? = null,
    private val right: Int? = null,
    private val start: Int? = null,
    private val end: Int? = null,
    private val between: Int? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val resources = parent.resources
        fun px(id: Int?): Int = if (id == null || id == 0) 0 else resources.getDimensionPixelSize(id)
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(px(left ?: spacing), px(top ?: spacing), px(right ?: spacing), px(bottom ?: spacing))
        if (start == null && end == null && between == null) return
        val before = if (position == 0) px(start) else px(between)
        val after = if (position == last) px(end) else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
