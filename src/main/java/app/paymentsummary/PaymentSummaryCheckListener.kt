package app.paymentsummary

import android.widget.CompoundButton

/**
 * The payment summary's points switch (PaymentSummaryDispatcher 20 for an OVO wallet, kind 0, and 21 for a
 * ShopeePay wallet, kind 1): the member's choice goes to the host to save on the ticket (type 5, onCheckoutClick).
 */
class PaymentSummaryCheckListener(
    private val fragment: PaymentSummaryFragment,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0, 1 -> PaymentSummaryDispatcher(fragment, 5)(isChecked)
        }
    }
}
