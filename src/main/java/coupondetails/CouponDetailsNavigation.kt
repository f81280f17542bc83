package coupondetails

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.coupon2.SelectCouponModel
import com.selvinor.select_coupon.details.CouponDetailsActivity

/**
 * Opens the details of an applied [coupon] for a result through [launcher]: the coupon comes back as "COUPON_DATA",
 * no longer selected once the user removed it. [isRemovable] offers the remove button.
 */
fun openCouponDetails(activity: Activity, launcher: ActivityResultLauncher<Intent>, coupon: SelectCouponModel?, isRemovable: Boolean) {
    launcher.launch(
        Intent(activity, CouponDetailsActivity::class.java)
            .putExtra("COUPON_DATA", coupon)
            .putExtra("IS_COUPON_REMOVABLE", isRemovable)
    )
}
