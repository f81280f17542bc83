/*
 * Handles the activity results that PaymentSummaryFragment registers, with the integer type fixed
 * at construction choosing the handling. Type 0 stores a coupon returned by the coupon picker in
 * the view model, and type 1 clears the card and coupon selection. Both ignore any result that is
 * not RESULT_OK, and other types do nothing.
 */
package app.paymentsummary

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.coupon2.SelectCouponModel

class PaymentSummaryResultHandler(
    private val fragment: PaymentSummaryFragment,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val model = fragment.viewModel
                    val data = result.data
                    val coupon = if (data != null) {
                        // From API 33 the typed getParcelableExtra is used. Older versions read an
                        // untyped Parcelable and use a safe cast, so a missing or wrongly typed
                        // extra yields null.
                        if (Build.VERSION.SDK_INT >= 33) {
                            data.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            data.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
                        }
                    } else {
                        null
                    }
                    // An OK result without data sets the selected coupon to null, which clears any
                    // earlier choice.
                    model.selectedCoupon.value = coupon
                }
            }

            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    with(fragment) {
                        // All three are reset, so neither the fragment nor the view model still
                        // holds the removed coupon.
                        selectedCard = null
                        viewModel.appliedCoupon.value = Pair(null, false)
                        viewModel.selectedCoupon.value = null
                    }
                }
            }

        }
    }
}
