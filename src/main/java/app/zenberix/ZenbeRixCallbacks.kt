package app.zenberix

import androidx.lifecycle.Lifecycle
import app.coupon2.SelectCouponModel
import app.payment2.SelectPaymentFragment
import app.payment5.SelectPaymentMethodModel
import com.selvinor.continue_on_street.ZenbeRixActivity
import kotlinx.coroutines.flow.update

/**
 * One callback type serves several events, chosen by kind; each branch casts p1 to the type its
 * kind expects, so a mismatched argument throws.
 */
class ZenbeRixCallbacks(
    private val activity: ZenbeRixActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            // Countdown tick: store the remaining time, refresh while an error is shown
            0 -> {
                val remainingTime = p1 as Long
                val model = activity.viewModel
                model.state.update { it.copy(remainingTime = remainingTime) }
                // This check runs on every tick, so refresh repeats each tick for as long as the
                // error stays set.
                if (model.state.value.paymentError != null) {
                    model.refresh()
                }
            }

            // Lifecycle events pause and resume the countdown
            1 -> {
                val event = p1 as Lifecycle.Event
                when (event) {
                    Lifecycle.Event.ON_RESUME -> activity.countDownTimer?.start()
                    Lifecycle.Event.ON_PAUSE -> activity.countDownTimer?.cancel()
                    else -> Unit
                }
            }

            // Wires the payment fragment's callbacks to the activity
            2 -> {
                val fragment = p1 as SelectPaymentFragment
                activity.paymentFragment = fragment
                // Kinds 3 to 6 route back into this class; kind 6 falls through to the combined
                // branch below.
                fragment.onPaymentMethodSelected = ZenbeRixCallbacks(activity, 3)
                fragment.onCouponSelected = ZenbeRixCallbacks(activity, 4)
                fragment.onOptionToggled = ZenbeRixCallbacks(activity, 5)
                fragment.onFinish = ZenbeRixActions(activity, 7)
                fragment.onCancel = ZenbeRixActions(activity, 8)
                fragment.onSelectionApplied = ZenbeRixCallbacks(activity, 6)
                fragment.onDismiss = ZenbeRixActions(activity, 9)
            }

            3 -> {
                // The nullable cast lets a null selection pass through to the view model.
                val paymentMethod = p1 as SelectPaymentMethodModel?
                activity.viewModel.selectPaymentMethod(paymentMethod)
            }

            4 -> {
                val coupon = p1 as SelectCouponModel?
                activity.viewModel.selectCoupon(coupon)
            }

            5 -> {
                // Null is not accepted here; the non-null cast throws.
                val enabled = p1 as Boolean
                activity.viewModel.setOptionEnabled(enabled)
            }

            // Applies payment method, coupon and option together, then refreshes
            else -> {
                val selection = p1 as Triple<*, *, *>
                val model = activity.viewModel
                val paymentMethod = selection.first as SelectPaymentMethodModel?
                val coupon = selection.second as SelectCouponModel?
                val enabled = selection.third as Boolean
                // All three values are set before a single refresh, so refresh sees the whole
                // selection at once.
                model.selectPaymentMethod(paymentMethod)
                model.selectCoupon(coupon)
                model.setOptionEnabled(enabled)
                model.refresh()
            }
        }
    }
}
