/*
 * Starts the coupon selection activity when the UI state carries a goToCouponList triple, putting
 * its ticket uuid, entity type and location id in as extras, then calls the view model's
 * resetState.
 */
package app.payment2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.selvinor.select_coupon.SelectCouponsComposeActivity

class OpenCouponsLambda(val stateFlow: State<SelectPaymentAndCouponUiState>, val context: Context?, val owner: SelectPaymentFragment, val launcher: ActivityResultLauncher<Intent>?) {
    suspend fun invoke() {
        stateFlow.value.goToCouponList?.let { data ->
            val (ticketUuid, entityType, locationId) = data
            Intent(
                context,
                SelectCouponsComposeActivity::class.java
            ).apply {
                putExtra("EntityUuid", ticketUuid)
                putExtra("EntityType", entityType)
                putExtra("locationId", locationId)
            }.also { intent ->
                launcher?.launch(intent) ?: run {
                    context?.startActivity(intent)
                }
            }
            // resetState runs whether or not an activity was actually started.
            owner.getViewModel().resetState()
        }
    }
}
