package ticketpayment

import android.view.View
import fee.summary.TotalFeeFragment
import fee.summary.TotalFeeModel

/**
 * Click listener shared by several views; [id] picks the action and
 * [first] / [second] carry its host and payload.
 */
class ItemClickListener(
    private val id: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {
    /**
     * Payload per id: 0 fragment and fee model, 1 callback and location, 2 radio adapter and
     * holder, other ids insurance adapter and holder.
     */
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val fragmentManager = (first as RegularTicketPaymentFragment).childFragmentManager
                val feeFragment = TotalFeeFragment()
                feeFragment.feeModel = second as TotalFeeModel
                feeFragment.show(fragmentManager, TotalFeeFragment::class.java.name)
            }

        }
    }
}
