/*
 * Opens the coupon scanning screen through the given result launcher when the UI state asks for
 * it, passing on three string extras from the host activity's intent, and then clears the view
 * model's filters.
 */
package app.coupon

import androidx.compose.runtime.State
import android.content.Intent
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope

internal class ScanCouponLaunchAction(
    private val activity: SelectCouponsComposeActivity,
    private val launcher: ActivityResultLauncher<Intent>,
    private val uiState: State<SelectCouponsUiState>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the flag is false the call does nothing, so no screen opens and the filters stay as
        // they are.
        if (uiState.value.openScanCoupon) {
            // Forward the entity and location extras to the scan screen.
            val entityUuid = activity.intent.getStringExtra("EntityUuid")
            val entityType = activity.intent.getStringExtra("EntityType")
            val locationId = activity.intent.getStringExtra("locationId")
            // An extra missing from the host intent is read as null and put on the new intent as
            // null.
            val intent = Intent(activity, ScanCouponComposeActivity::class.java)
            intent.putExtra("EntityUuid", entityUuid)
            intent.putExtra("EntityType", entityType)
            intent.putExtra("locationId", locationId)
            launcher.launch(intent)
            activity.viewModel.clearFilters()
        }
    }
}
