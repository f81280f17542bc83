/*
 * One function object serves several ScanCouponActivity callbacks, with the branch picked by the
 * mode fixed at construction. Mode 0 starts coupon loads for scanned barcodes, and mode 1 shows or
 * hides the loading dialog. Mode 2 opens the details screen, and mode 3 starts or stops the scan
 * animation together with the camera calls. Any other mode returns a coupon to the caller and
 * finishes. Each branch casts result to the type it expects, so a mismatched mode throws.
 */
package scan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.camera.core.CameraSelector
import androidx.lifecycle.viewModelScope
import com.selvinor.select_coupon.R
import com.selvinor.select_coupon.details.CouponDetailsActivity
import com.selvinor.select_coupon.scan.ScanCouponActivity
import coupon.Coupon
import kotlinx.coroutines.launch
import loading.showLoadingDialog

class ScanCouponActivityHandler(
    private val activity: ScanCouponActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                for (barcode in result as List<J7.a_2>) {
                    val viewModel = activity.viewModel
                    val couponCode = barcode.a.z()
                    val entityUuid = activity.intent.getStringExtra("EntityUuid")
                    val entityType = activity.intent.getStringExtra("EntityType")
                    val locationId = activity.intent.getStringExtra("LocationId")
                    viewModel.viewModelScope.launch {
                        ScanCouponLoadCoroutine(viewModel, couponCode, entityType, entityUuid, locationId)
                            .invokeSuspend()
                    }
                }
            }

            1 -> {
                showLoadingDialog(activity.supportFragmentManager, result as Boolean, null)
            }

            2 -> {
                // The details screen is started through couponDetailsLauncher, so its result goes
                // to whichever callback that launcher was registered with.
                CouponDetailsActivity.start(
                    activity,
                    activity.couponDetailsLauncher,
                    result as Coupon,
                    entityUuid = activity.intent.getStringExtra("EntityUuid"),
                    entityType = activity.intent.getStringExtra("EntityType")
                )
            }

            3 -> {
                if (result as Boolean) {
                    val rotateAnimation =
                        AnimationUtils.loadAnimation(activity, R.anim.rotate_on_flash_status)
                    (activity.binding.scanAnimationView as View).startAnimation(rotateAnimation)
                    // When the flag is true, the rotate animation starts and the camera call's
                    // result is stored in previewUseCase. A null cameraSelector leaves
                    // previewUseCase null because of the safe calls.
                    activity.previewUseCase = activity.cameraSelector?.c(
                        activity,
                        CameraSelector.DEFAULT_BACK_CAMERA,
                        activity.imageCapture,
                        activity.imageAnalysis,
                        activity.imageAnalyzer
                    )?.T?.g0
                } else {
                    (activity.binding.scanAnimationView as View).clearAnimation()
                    activity.cameraSelector?.f()
                }
            }

            else -> {
                val intent = Intent()
                intent.putExtra("COUPON_DATA", result as Coupon)
                // The coupon is returned under the "COUPON_DATA" key, the same key the result
                // callbacks read, and finish() closes the screen right after.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }

}
