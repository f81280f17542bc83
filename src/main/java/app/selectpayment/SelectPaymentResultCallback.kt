/*
 * Handles activity results for the payment-selection fragment, with the branch fixed by the action
 * number given at construction. Every branch ignores results whose code is not RESULT_OK. Action 0
 * reads a SelectCouponModel from the "COUPON_DATA" extra and passes it, or null, to applyDiscount.
 * Action 1 starts ConfirmSelectedCouponLambda in the view model scope with the fragment's
 * read-only flag. Any other action reads the same extra and, for a coupon that is not selected,
 * either starts SubmitPaymentSuspendLambda or clears couponsLiveData.
 */
package app.selectpayment

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import kotlinx.coroutines.launch

/**
 * ActivityResultCallback cho các launcher của [SelectPaymentFragment], hành vi chọn theo [action]
 */
class SelectPaymentResultCallback(
    private val fragment: SelectPaymentFragment,
    private val action: Int,
) : ActivityResultCallback<ActivityResult> {
    /**
     * The suppression covers the untyped getParcelableExtra overload that the pre-33 branches
     * still call.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = fragment.viewModel

                    // Lấy CouponModel từ Intent data
                    val intent = result.data
                    val coupon =
                        if (intent != null) {
                            // API 33 added the typed overload. Older versions use the untyped call
                            // with a safe cast, so an extra of another type gives null instead of
                            // throwing.
                            if (Build.VERSION.SDK_INT >= 33) {
                                intent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)
                            } else {
                                intent.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
                            }
                        } else {
                            null
                        }
                    // A missing intent or extra reaches applyDiscount as null.
                    viewModel.applyDiscount(coupon)
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = fragment.viewModel
                    val isReadOnly = fragment.isReadOnly
                    // Only the read-only flag and the view model are captured; the coupon in the
                    // result data is not read in this branch.
                    viewModel.viewModelScope.launch(
                        block = ConfirmSelectedCouponLambda(isReadOnly, viewModel, null),
                    )
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = fragment.viewModel

                    // Lấy CouponModel từ Intent data
                    val intent = result.data
                    val coupon =
                        if (intent != null) {
                            if (Build.VERSION.SDK_INT >= 33) {
                                intent.getParcelableExtra("COUPON_DATA", SelectCouponModel::class.java)
                            } else {
                                intent.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
                            }
                        } else {
                            null
                        }

                    // A coupon already marked selected leaves the view model unchanged.
                    if (!coupon!!.isSelected) {
                        // A resubmit happens only when coupon checking is on and a coupon code
                        // exists. Otherwise control falls through and the coupon is cleared.
                        if (viewModel.couponCheckEnabled && !viewModel.couponCode.isNullOrEmpty()) {
                            // Lambda function cho callback
                            val onCouponError: (String?) -> Unit = { viewModel.couponsLiveData.value = null }

                            // The option and the points are read before the launch, so the
                            // coroutine gets the values from the moment the result arrived.
                            val selectedOption = viewModel.selectedOption
                            val pointsUse = viewModel.pointsUseLiveData.value
                            viewModel.viewModelScope.launch(
                                block =
                                    SubmitPaymentSuspendLambda(
                                        viewModel,
                                        selectedOption,
                                        coupon,
                                        pointsUse,
                                        onCouponError,
                                        null,
                                        null,
                                    ),
                            )
                            // Returning here skips the unconditional clear below.
                            return
                        }
                        viewModel.couponsLiveData.value = null
                    }
                }
            }
        }
    }
}
