package app.ui3

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Follows the item that [snapHelper] snaps to and hands its adapter position to
 * [onPositionChanged] each time it changes, as [indicatorState] says: while scrolling or once idle.
 */
class SnapPositionScrollListener(
    private val snapHelper: SnapHelper,
    private val indicatorState: IndicatorState,
    private val onPositionChanged: (Int) -> Unit
) : RecyclerView.OnScrollListener() {

    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (indicatorState == IndicatorState.NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (indicatorState == IndicatorState.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position != snapPosition) {
            snapPosition = position
            onPositionChanged(position)
        }
    }
}
