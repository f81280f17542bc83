/*
 * When the UI state holds finishActivity, ends the activity with RESULT_OK and returns that value
 * under "COUPON_DATA". When finishActivity is null, nothing happens.
 */
package scan

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity

class ScanCouponComposeResultCoroutine(
    private val activity: ScanCouponComposeActivity,
    private val couponState: State<ScanCouponUiState>,
) {
    fun invokeSuspend() {
        if (couponState.value.finishActivity != null) {
            val intent = Intent().apply {
                putExtra(
                    "COUPON_DATA",
                    couponState.value.finishActivity
                )
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
