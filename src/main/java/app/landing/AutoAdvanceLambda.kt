/*
 * After a three-second pause, moves the owner's carousel one page forward, wrapping from the last
 * page to the first, then scrolls there and starts the owner's loadJob.
 */
package app.landing

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay

internal class AutoAdvanceLambda(
    private val owner: WuzzLandingFragment,
    private val adapter: RecyclerView.Adapter<*>
) {
    suspend fun invoke() {
        delay(3000L)
        // With 4 items, page 3 wraps to 0. With 0 items, the test 0 < -1 fails, so the page is set
        // to 0.
        if (owner.currentPage < adapter.itemCount - 1) owner.currentPage++ else owner.currentPage = 0
        owner.binding!!.recyclerView.smoothScrollToPosition(owner.currentPage)
        owner.loadJob?.start()
    }
}
