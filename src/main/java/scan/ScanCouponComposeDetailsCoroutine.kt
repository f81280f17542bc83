/*
 * Opens the coupon details screen when the UI state holds openCouponDetails, then clears that
 * field so later runs with the same state do nothing. The entity ids passed along are read from
 * the activity's intent extras.
 */
package scan

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import app.navigation.AppNavigator
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity
import kotlinx.coroutines.flow.update

class ScanCouponComposeDetailsCoroutine(
    private val activity: ScanCouponComposeActivity,
    private val launcher: ActivityResultLauncher<Intent>,
    private val couponState: State<ScanCouponUiState>,
) {

    fun invokeSuspend() {
        if (couponState.value.openCouponDetails != null) {
            AppNavigator.launchCouponDetails(
                activity,
                launcher,
                couponState.value.openCouponDetails!!,
                entityUuid = activity.intent.getStringExtra("EntityUuid"),
                entityType = activity.intent.getStringExtra("EntityType")
            )
            // Clearing the field after the launch keeps one loaded coupon from opening the details
            // screen twice.
            activity.viewModel.stateFlow.update {
                it.copy(openCouponDetails = null)
            }
        }
    }
}
