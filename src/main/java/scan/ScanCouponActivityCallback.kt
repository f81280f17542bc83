/*
 * Handles two kinds of results for ScanCouponActivity, with the branch fixed by the mode given at
 * construction. Mode 0 handles a camera permission result: a grant binds the camera, and a refusal
 * shows a one-button alert whose click and dismiss go to ScanCouponDialogAction. Any other mode
 * reads a coupon returned from the details screen and, if it is applicable, writes it into the
 * view model as the selected coupon. Because result is typed Any, each branch casts it, so the
 * mode must match the contract this callback is registered with.
 */
package scan

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.selvinor.select_coupon.R
import com.selvinor.select_coupon.scan.ScanCouponActivity
import coupon.Coupon
import app.dialog.AlertDialogFragment

// Mode 0 handles the camera permission result, any other mode a coupon details result
class ScanCouponActivityCallback(
    private val activity: ScanCouponActivity,
    private val mode: Int,
) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if the result is not a Boolean, so mode 0
                // only fits a contract that yields one.
                if (result as Boolean) {
                    activity.bindCamera()
                } else {
                    val fragmentManager = activity.supportFragmentManager
                    val requestTitle = activity.getString(R.string.ps_ws_required_dialog_heading)
                    val animation: Int? = 2131230992
                    val requestMessage = activity.getString(R.string.ps_ws_required_dialog_message)
                    val btn1Text = activity.getString(R.string.ps_ws_required_dialog_btn1_text)
                    val btn1Click = ScanCouponDialogAction(activity, 0)
                    val dismissAction = ScanCouponDialogAction(activity, 1)
                    // Looking up the tag first keeps a second dialog from being shown while one
                    // with the same tag is still held by the fragment manager.
                    if (fragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.requestTitle = requestTitle
                        dialog.requestMessage = requestMessage
                        dialog.requestNote = null
                        dialog.isCancelableDialog = false
                        dialog.showBtn2 = false
                        dialog.btn1Text = btn1Text
                        dialog.btn2Text = null
                        dialog.animation = animation
                        dialog.secondaryAnimation = null
                        dialog.dismissAction = dismissAction
                        dialog.isLoadLocationPermission = true
                        dialog.autoDismiss = false
                        dialog.btn1Click = btn1Click
                        dialog.btn2Click = null
                        dialog.show(fragmentManager, "F8.w")
                    }
                }
            }

            else -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val couponData = activityResult.data?.let {
                        // From TIRAMISU onward the typed getParcelableExtra is used. Older
                        // versions use the deprecated untyped call with a safe cast, which gives
                        // null when the extra is missing or is not a Coupon.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra("COUPON_DATA", Coupon::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableExtra<Parcelable>("COUPON_DATA") as? Coupon
                        }
                    }
                    if (couponData != null) {
                        val viewModel = activity.viewModel
                        // A coupon that is not applicable leaves the current selection unchanged,
                        // and so does a result other than RESULT_OK or one with no data.
                        if (couponData.isApplicable) {
                            viewModel.selectedCoupon.value = couponData
                        }
                    }
                }
            }
        }
    }
}
