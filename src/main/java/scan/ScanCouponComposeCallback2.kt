/*
 * Routes results for ScanCouponComposeActivity into its view model, with the branch chosen by the
 * mode set at construction. A details result with a selected coupon becomes finishActivity in the
 * UI state, and a Boolean switches the flash. A scanned code string starts a load coroutine, and
 * any other mode stores an Int as the camera exception to show. Each state change goes through
 * stateFlow.update, which applies the copy atomically to the current value.
 */
package scan

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.selvinor.select_coupon.scan.ScanCouponComposeActivity
import app.coupon2.SelectCouponModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScanCouponComposeCallback2(
    private val activity: ScanCouponComposeActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val activityResult = result as ActivityResult
                // State changes only for a RESULT_OK result that carries a SelectCouponModel under
                // "COUPON_DATA" with isSelected true; any other result is ignored.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val couponData = activityResult.data?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra(
                                "COUPON_DATA",
                                SelectCouponModel::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            it.getParcelableExtra<Parcelable>("COUPON_DATA") as? SelectCouponModel
                        }
                    }
                    if (couponData != null) {
                        val viewModel = activity.viewModel
                        if (couponData.isSelected) {
                            viewModel.stateFlow.update {
                                it.copy(finishActivity = couponData)
                            }
                        }
                    }
                }
            }

            1 -> {
                // The Boolean is inverted: true calls setFlashEnabled(false) and then reset(),
                // while false only calls setFlashEnabled(true).
                if (result as Boolean) {
                    activity.viewModel.setFlashEnabled(false)
                    activity.viewModel.reset()
                } else {
                    activity.viewModel.setFlashEnabled(true)
                }
            }

            2 -> {
                val couponCode = result as String
                val viewModel = activity.viewModel
                val entityUuid = activity.intent.getStringExtra("EntityUuid")
                val entityType = activity.intent.getStringExtra("EntityType")
                val locationId = activity.intent.getStringExtra("locationId")
                // Launching in viewModelScope lets the load outlive this callback, and it is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    ScanCouponComposeLoadCoroutine(viewModel, couponCode, entityType, entityUuid, locationId)
                        .invokeSuspend()
                }
            }

            else -> {
                val cameraException = result as Int
                activity.viewModel.stateFlow.update {
                    it.copy(showCameraException = cameraException)
                }
            }
        }
    }
}
