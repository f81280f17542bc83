/*
 * Turns one-argument callbacks into activity actions by kind: kind 2 takes a payment fragment and
 * hooks its four callbacks to new instances of kinds 3 to 6, which pass a selection to the
 * activity's view model.
 */
package app.zenberix

import app.coupon2.SelectCouponModel
import app.payment2.SelectPaymentFragment
import app.payment5.SelectPaymentMethodModel
import com.selvinor.continue_on_street.ZenbeRixActivity

class ZenbeRixCallbacks(
    private val activity: ZenbeRixActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            // Wires the payment fragment's callbacks to the activity
            2 -> {
                // The cast throws for any other object; the fragment is kept on the activity so a
                // fee label can later be set on it.
                val fragment = p1 as SelectPaymentFragment
                activity.paymentFragment = fragment
                fragment.onCouponClick = ZenbeRixCallbacks(activity, 3)
                fragment.onPaymentClick = ZenbeRixCallbacks(activity, 4)
                fragment.onDismiss = ZenbeRixCallbacks(activity, 5)
                fragment.onPriceChange = ZenbeRixCallbacks(activity, 6)
            }

            3 -> {
                val paymentMethod = p1 as SelectPaymentMethodModel?
                activity.viewModel.setPaymentMethod(paymentMethod)
            }

            4 -> {
                val coupon = p1 as SelectCouponModel?
                activity.viewModel.setCard(coupon)
            }

            5 -> {
                val enabled = p1 as Boolean
                activity.viewModel.setPointsUsed(enabled)
            }

            // Applies payment method, coupon and option together, then refreshes
            else -> {
                // Any kind other than 2 to 5 lands here and needs a Triple of nullable method,
                // nullable coupon and a non-null Boolean.
                val selection = p1 as Triple<*, *, *>
                val model = activity.viewModel
                val paymentMethod = selection.first as SelectPaymentMethodModel?
                val coupon = selection.second as SelectCouponModel?
                val enabled = selection.third as Boolean
                model.setPaymentMethod(paymentMethod)
                model.setCard(coupon)
                model.setPointsUsed(enabled)
                // Refresh runs only after all three setters, so it sees the whole new selection.
                model.refresh()
            }
        }
    }
}
