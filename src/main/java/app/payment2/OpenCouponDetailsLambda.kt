/*
 * Opens the coupon details screen when the first part of the state's goToDetailCoupon triple is
 * true, then calls the view model's resetState.
 */
package app.payment2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import coupondetails.openCouponDetails

class OpenCouponDetailsLambda(val owner: SelectPaymentFragment, val launcher: ActivityResultLauncher<Intent>, val stateFlow: State<SelectPaymentAndCouponUiState>) {
    suspend fun invoke() {
        // The third component is passed on as isQiqo, and SelectPaymentCallback's case 6 fills it
        // from isCouponRemovable.
        val (shouldOpen, coupon, isQiqo) = stateFlow.value.goToDetailCoupon
        if (shouldOpen) {
            openCouponDetails(
                owner.requireActivity(),
                launcher,
                coupon,
                isQiqo
            )
            owner.getViewModel().resetState()
        }
    }
}
