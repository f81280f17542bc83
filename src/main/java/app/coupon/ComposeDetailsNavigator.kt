/*
 * Opens the details screen for the coupon held in openCouponDetails, then calls the view model's
 * clearFilters. It passes the activity's result launcher and the EntityUuid and EntityType extras
 * from the activity's launching intent. While openCouponDetails is null, nothing happens.
 */
package app.coupon

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import app.navigation.AppNavigator
import com.selvinor.select_coupon.SelectCouponsComposeActivity
import kotlinx.coroutines.CoroutineScope

class ComposeDetailsNavigator(
    private val activity: SelectCouponsComposeActivity,
    private val handler: ActivityResultLauncher<Intent>,
    private val state: State<SelectCouponsUiState>
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) = with(activity) {
        if (state.value.openCouponDetails != null) {
            val openCoupon = state.value.openCouponDetails
            // Either extra is null when the activity was started without it, and is passed on
            // unchanged.
            val entityUuid = intent.getStringExtra("EntityUuid")
            val entityType = intent.getStringExtra("EntityType")

            AppNavigator.launchCouponDetails(
                activity,
                handler,
                openCoupon,
                entityUuid = entityUuid,
                entityType = entityType
            )

            viewModel.clearFilters()
        }
    }
}
