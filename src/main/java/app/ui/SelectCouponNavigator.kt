package app.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.selvinor.select_coupon.SelectCouponsComposeActivity

/** Opens the member's coupons for an entity (the coupon list's extras); the ticked coupon comes back to [launcher]. */
object SelectCouponNavigator {
    fun start(activity: Activity, launcher: ActivityResultLauncher<Intent>, entityUuid: String?, entityType: String, locationId: String) {
        launcher.launch(
            Intent(activity, SelectCouponsComposeActivity::class.java)
                .putExtra("EntityUuid", entityUuid)
                .putExtra("EntityType", entityType)
                .putExtra("locationId", locationId)
        )
    }
}
