package app.coupon

import app.coupon2.SelectCouponModel

/**
 * The coupon picker's state (SelectCouponsComposeActivity): the coupon ticked in the list, the
 * one-shot requests the screen carries out (finish with a coupon, open a coupon's details, open the
 * scanner) and the validation's loading flag and failure.
 */
data class SelectCouponsUiState(
    val isLoading: Boolean = false,
    val progressBarLoading: Boolean = false,
    val currentSelectedCoupon: SelectCouponModel? = null,
    val finishActivity: SelectCouponModel? = null,
    val openCouponDetails: SelectCouponModel? = null,
    val isError: Any? = null,
    val openScanCoupon: Boolean = false,
) {
    companion object {
        /**
         * copy() as the compiled Java callers pass it: each field whose bit is set in [mask] (bit 0 =
         * isLoading ... bit 6 = openScanCoupon) keeps [state]'s value, the others take the argument.
         */
        @JvmStatic
        fun copyDefault(
            state: SelectCouponsUiState, isLoading: Boolean, progressBarLoading: Boolean, currentSelectedCoupon: SelectCouponModel?,
            finishActivity: SelectCouponModel?, openCouponDetails: SelectCouponModel?, isError: Any?, openScanCoupon: Boolean, mask: Int,
        ): SelectCouponsUiState {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return SelectCouponsUiState(
                if (keep(0)) state.isLoading else isLoading,
                if (keep(1)) state.progressBarLoading else progressBarLoading,
                if (keep(2)) state.currentSelectedCoupon else currentSelectedCoupon,
                if (keep(3)) state.finishActivity else finishActivity,
                if (keep(4)) state.openCouponDetails else openCouponDetails,
                if (keep(5)) state.isError else isError,
                if (keep(6)) state.openScanCoupon else openScanCoupon,
            )
        }
    }
}
