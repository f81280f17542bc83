/*
 * Routes clicks to one of three actions chosen by id: showing the fee breakdown sheet, handing a
 * scanned location to a callback, or moving the single selection in an insurance list. The first
 * and second values are cast to that action's types on every click.
 */
package ticketpayment

import android.view.View
import fee.summary.TotalFeeFragment
import fee.summary.TotalFeeModel
import selectinsurance.InsuranceAdapter
import selectinsurance.InsuranceViewHolder
import app.adapter.LocationScanModel
import app.select_location.LocationCallbackLambda

/**
 * Click listener shared by several views; [id] picks the action and
 * [first] / [second] carry its host and payload.
 */
class ItemClickListener(
    private val id: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val fragmentManager = (first as RegularTicketPaymentFragment).childFragmentManager
                val feeFragment = TotalFeeFragment()
                feeFragment.feeModel = second as TotalFeeModel
                feeFragment.show(fragmentManager, TotalFeeFragment::class.java.name)
            }

            // When first is null nothing runs, and second is not cast.
            1 -> {
                (first as LocationCallbackLambda?)?.invoke(second as LocationScanModel)
            }

            else -> {
                val adapter = first as InsuranceAdapter
                // Requires an existing selection. Example: with row 2 selected and row 5 clicked,
                // row 2 is cleared, row 5 is set, both rows are redrawn, selectedPosition becomes
                // 5 and the listener receives items[5].
                adapter.items[adapter.selectedPosition!!].selected = false
                val position = (second as InsuranceViewHolder).absoluteAdapterPosition
                adapter.clickedPosition = position
                val items = adapter.items
                items[position].selected = true
                // selectedPosition still holds the old row here, so these two calls redraw the new
                // row and the previous one.
                adapter.clickedPosition?.let { adapter.notifyItemChanged(it) }
                adapter.selectedPosition?.let { adapter.notifyItemChanged(it) }
                val clickedPosition = adapter.clickedPosition
                adapter.selectedPosition = clickedPosition
                adapter.listener?.invoke(items[clickedPosition!!])
            }

        }
    }
}
