/*
 * Routes untyped callback values from the on-street ticket screen into the activity's view model,
 * and the kind fixed at construction picks the branch. Each branch casts the value to the type it
 * expects, then either updates uiState or calls a view model method. Kind 5 stores the payment
 * fragment on the activity and attaches new handlers of kinds 6 to 9 as that fragment's callbacks.
 */
package app.drabelio.ui

import app.coupon2.SelectCouponModel
import app.payment2.SelectPaymentFragment
import app.payment5.SelectPaymentMethodModel
import com.selvinor.drabelio.CreateOnStreetTicketActivity
import kotlinx.coroutines.flow.update
import onstreet.search.OnStreetLocationModel
import selectvehicle.SelectVehicleModel

/**
 * Any kind without its own branch falls to the else branch, including the 9 used for
 * onPriceChange.
 */
internal class ActivityEventHandler(
    private val activity: CreateOnStreetTicketActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * A cast throws when the value has another type, so each handler must be attached to a
     * callback that passes the matching type.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val vehicle = value as SelectVehicleModel
                val vm = activity.viewModel
                vm.selectVehicle(vehicle)
            }

            1 -> {
                val v = value as String
                val vm = activity.viewModel
                vm.uiState.update { it.copy(slotNumber = v) }
            }

            2 -> {
                val minutes = value as Long
                val vm = activity.viewModel
                vm.uiState.update { it.copy(currentDuration = minutes) }
                // This reads uiState after the update, so the check sees the new duration; payment
                // runs again only when fee details already exist.
                if (vm.uiState.value.onStreetFeeDetailsModel != null) {
                    vm.onPaymentClick()
                }
            }

            4 -> {
                val vehicle = value as SelectVehicleModel
                val vm = activity.viewModel
                vm.selectVehicle(vehicle)
            }

            5 -> {
                val fragment = value as SelectPaymentFragment
                activity.analytics = fragment
                fragment.onCouponClick = ActivityEventHandler(activity, 6)
                fragment.onPaymentClick = ActivityEventHandler(activity, 7)
                fragment.onDismiss = ActivityEventHandler(activity, 8)
                fragment.onPriceChange = ActivityEventHandler(activity, 9)
            }

            6 -> {
                val vehicle = value as SelectPaymentMethodModel
                val vm = activity.viewModel
                vm.selectCard(vehicle)
            }

            7 -> {
                val vehicle = value as SelectCouponModel?
                val vm = activity.viewModel
                vm.selectSlot(vehicle)
            }

            8 -> {
                val dismissed = value as Boolean
                val vm = activity.viewModel
                vm.setLoading(dismissed)
            }

            else -> {
                // Expects a Triple of payment method, optional coupon and Boolean; any other shape
                // makes the casts throw.
                val input = value as Triple<*, *, *>
                val vm = activity.viewModel
                val first = input.first as SelectPaymentMethodModel
                val second = input.second as SelectCouponModel?
                val totalPrice = input.third as Boolean
                vm.selectCard(first)
                vm.selectSlot(second)
                vm.setLoading(totalPrice)
                // Runs last so that payment sees the three values set just above.
                vm.onPaymentClick()
            }
        }
    }
}
