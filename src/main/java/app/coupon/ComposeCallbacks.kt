/*
 * Routes one kind of event from the Compose coupon screen into the activity's view model, picked
 * by the kind code given at construction. An activity result may set finishActivity or clear the
 * current selection. A selection event stores the chosen coupon, and a details event sets
 * openCouponDetails. Any other kind writes a search string into searchQueryState.
 */
package app.coupon

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import app.coupon2.SelectCouponModel
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import kotlinx.coroutines.flow.update

class ComposeCallbacks(private val activity: SelectCouponsComposeActivity, private val kind: Int) {

    operator fun invoke(event: Any?) {
        when (kind) {
            activityResult -> with(activity) {
                // The event must be an ActivityResult here; an event of any other type makes the
                // cast throw.
                val result = event as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.also { intent ->
                        val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra(
                                "COUPON_DATA",
                                SelectCouponModel::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            intent.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
                        }

                        model?.let { coupon ->
                            val filterState = viewModel.filterState
                            // A coupon that comes back still selected becomes finishActivity. One
                            // that comes back unselected only clears the current selection.
                            if (coupon.isSelected) {
                                filterState.update { it.copy(finishActivity = coupon) }
                            } else {
                                filterState.update { it.copy(currentSelectedCoupon = null) }
                            }
                        }
                    }
                }
            }

            selectCoupon -> with(activity) {
                val coupon = event as SelectCouponModel?
                viewModel.filterState.update { it.copy(currentSelectedCoupon = coupon) }
            }

            couponDetails -> with(activity) {
                val coupon = event as SelectCouponModel?
                val model = viewModel
                // A null coupon leaves the state untouched here, whereas in selectCoupon a null
                // clears the selection.
                if (coupon != null) {
                    model.filterState.update { it.copy(openCouponDetails = coupon) }
                }
            }

            else -> with(activity) {
                // Any kind other than 0, 1 or 2 lands here, so the event must be a String.
                viewModel.searchQueryState.value = event as String
            }
        }
    }

    companion object {
        const val activityResult = 0
        const val selectCoupon = 1
        const val couponDetails = 2
    }
}
