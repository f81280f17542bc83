/*
 * Handles a click on a coupon card of CouponFilterAdapter. In select mode it moves the single
 * selection mark using the adapter's previousPosition and selectedPosition, then redraws the
 * affected rows. It then passes the selected coupon to the view model's errorMessage. Any other
 * kind passes the clicked coupon to couponsState. Both paths reach the view model only when
 * onChipClick is non-null, and its activity must be a SelectCouponsActivity.
 */
package app.coupon

import android.view.View
import app.coupons.CouponFilterAdapter
import app.listener.CouponItemListener
import com.selvinor.select_coupon.SelectCouponsActivity

class CouponItemClickHandler(
    private val adapter: CouponFilterAdapter,
    private val holder: CardViewHolder,
    private val kind: Int
) {

    operator fun invoke(childView: View) {
        when (kind) {
            selectCoupon -> {
                val previous = adapter.previousPosition
                if (previous == null && adapter.selectedPosition == null) {
                    // First selection: mark the clicked item only
                    adapter.getItem(holder.absoluteAdapterPosition)?.isSelected = true
                    val position = holder.absoluteAdapterPosition
                    adapter.previousPosition = position
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                } else {
                    // Move the selection from the previous item to the clicked one
                    adapter.getItem(previous!!)?.isSelected = false
                    val position = holder.absoluteAdapterPosition
                    adapter.selectedPosition = position
                    adapter.getItem(position)?.isSelected = true
                    // Both rows are redrawn. Moving from row 2 to row 5 notifies 5, then 2, and
                    // leaves previousPosition at 5 for the next click. Clicking the same row
                    // notifies it twice.
                    adapter.selectedPosition?.let { adapter.notifyItemChanged(it) }
                    adapter.previousPosition?.let { adapter.notifyItemChanged(it) }
                    adapter.previousPosition = adapter.selectedPosition
                }
                val listener = adapter.onChipClick as CouponItemListener?
                listener?.let {
                    // Both branches above set selectedPosition, so it is non-null here.
                    val selectedItem = adapter.getItem(adapter.selectedPosition!!)
                    (it.activity as SelectCouponsActivity).viewModel.errorMessage.k(selectedItem)
                }
            }

            else -> {
                val listener = adapter.onChipClick as CouponItemListener?
                listener?.let {
                    val selectedItem = adapter.getItem(holder.absoluteAdapterPosition)
                    val viewModel = (it.activity as SelectCouponsActivity).viewModel
                    // A null item at the clicked position is not forwarded.
                    selectedItem?.let(viewModel.couponsState::k)
                }
            }
        }
    }

    companion object {
        const val selectCoupon = 0
    }
}
