/*
 * Handles three landing-screen buttons, one per kind. Kind 0 steps the carousel back and kind 1
 * steps it forward, both wrapping at the ends. Any other kind smoothly scrolls the page down to
 * the bottom edge of imageView over 1000 ms.
 */
package app.landing

import android.view.View
import androidx.core.widget.NestedScrollView

internal class CarouselClickListener(
    private val owner: WuzzLandingFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // With no adapter there is nothing to page through, so the click is ignored and
                // currentPage is unchanged.
                val adapter = owner.binding!!.recyclerView.adapter ?: return
                // With 5 items, pressing back on page 0 moves to page 4.
                if (owner.currentPage > 0) owner.currentPage-- else owner.currentPage = adapter.itemCount - 1
                owner.binding!!.recyclerView.smoothScrollToPosition(owner.currentPage)
            }
            1 -> {
                val adapter = owner.binding!!.recyclerView.adapter ?: return
                if (owner.currentPage < adapter.itemCount - 1) owner.currentPage++ else owner.currentPage = 0
                owner.binding!!.recyclerView.smoothScrollToPosition(owner.currentPage)
            }
            else -> {
                // Inside this try, a null binding or a scrollView that is not a NestedScrollView
                // is caught and printed instead of crashing.
                try {
                    val scrollView = owner.binding!!.scrollView
                    (scrollView as NestedScrollView).smoothScrollTo(0, owner.binding!!.imageView.bottom, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
