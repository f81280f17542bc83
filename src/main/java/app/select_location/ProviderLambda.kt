/*
 * Backs many zero-argument lambdas with one class: kind picks the body and target is cast to the
 * type that body needs, so a mismatched pair throws ClassCastException. Most kinds hand back
 * target as a fragment, and the kind after each of those unwraps another ProviderLambda into a
 * ViewModelStoreOwner. The remaining kinds make a call on target and return Unit, true, a Boolean,
 * a filtered value or the result of g0_2.g.
 */
package app.select_location

import R1.w_2
import X2.T_2
import X2.W_2
import X2.b0_2
import X2.e_2
import X2.f0_2
import X2.z_2
import androidx.lifecycle.ViewModelStoreOwner
import app.landing.LandingFragment
import app.location.search.LocationSearchFragment
import app.payment2.SelectPaymentFragment
import app.paymentsummary.PaymentSummaryFragment
import estimate.EstTotalFragment
import h.M_2
import h.p_2
import app.support.g0_2
import i0.F_2
import insurance.select.SelectInsuranceFragment
import selectinsurance.SelectInsuranceBottomSheet
import kotlinx.coroutines.CoroutineScope
import selectbooking.ui.SelectBookingTimeFragment
import selectvehicle.SelectVehicleFragment

/** Shared zero-argument lambda; [kind] selects which body runs on [target]. */
class ProviderLambda(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> target as SelectLocationFragment
        // Example: ProviderLambda(ProviderLambda(fragment, 0), 1) returns fragment typed as
        // ViewModelStoreOwner; the inner lambda must yield one or the cast throws.
        1 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        2 -> {
            val layout = target as w_2
            // True only when w_2.i(layout) is non-null with A() true and the popup content size is
            // non-null as well.
            w_2.i(layout)?.takeIf { it.A() } != null && layout.getPopupContentSize_bOM6tXw() != null
        }
        3 -> target as SelectBookingTimeFragment
        4 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        5 -> target as booking.timepicker.SelectBookingTimeFragment
        6 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        7 -> {
            // Returns the event only if it is a b0_2 whose a equals T_2.REFRESH; any other event,
            // or null, gives null.
            val event = gf.f_2.v0((((target as W_2).b.T as F5.f_2).b as z_2).b()) as f0_2?
            (event as? b0_2)?.takeIf { it.a == T_2.REFRESH }
        }
        9 -> target as EstTotalFragment
        10 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        11 -> target as SelectInsuranceFragment
        12 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        13 -> target as PaymentSummaryFragment
        14 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        15 -> target as LandingFragment
        16 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        17 -> target as SelectInsuranceBottomSheet
        18 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        19 -> target as LocationSearchFragment
        20 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        21 -> target as app.selectpayment.SelectPaymentFragment
        22 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        23 -> {
            (target as p_2).reportFullyDrawn()
            Unit
        }
        24 -> {
            (target as M_2).d()
            Unit
        }
        // Kind 8 sits out of numeric order, but when matches by value, so its placement does not
        // change which branch runs.
        8 -> {
            (target as e_2).l.h(Unit)
            Unit
        }
        25 -> g0_2.g((target as CoroutineScope).coroutineContext)
        26 -> target as SelectPaymentFragment
        27 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        28 -> {
            (target as F_2).z0?.invoke()
            // Returns true whether or not z0 is set.
            true
        }
        else -> target as SelectVehicleFragment
    }
}
