/*
 * Turns one callback value into a UI reaction on the coupon details screen, picked by the kind
 * fixed at construction. Kinds 0 and 1 relabel the main button, 2 shows an error dialog, 3 shows
 * or hides a loading dialog, 4 loads a URL, 5 returns a coupon to the caller, and any other kind
 * enables or disables the button. The type that value must have depends on kind, and a mismatch
 * fails at the cast.
 */
package app.coupon.details

import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.coupon2.SelectCouponModel
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.ui3.LoadingDialogHelper
import com.google.android.material.button.MaterialButton
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.select_coupon.R
import com.selvinor.select_coupon.details.CouponDetailsActivity

class CouponDetailsCallback(
    private val activity: CouponDetailsActivity,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val label: String = activity.getString(R.string.remove_button)
                // The button is touched only when a WebView is available; otherwise the label read
                // above is dropped and the button keeps its old text.
                if (CustomWebViewActivity.isWebViewAvailable(activity)) {
                    (activity.binding.button as MaterialButton).text = label
                }
            }
            1 -> {
                val label: String = activity.getString(R.string.apply)
                if (CustomWebViewActivity.isWebViewAvailable(activity)) {
                    (activity.binding.button as MaterialButton).text = label
                }
            }
            2 -> {
                val errorInfo = value as ErrorInfo2
                val fm: FragmentManager = activity.supportFragmentManager
                DialogHelper.showResultWithDefaults(activity, fm, errorInfo)
            }
            3 -> {
                val show: Boolean = value as Boolean
                val fm: FragmentManager = activity.supportFragmentManager
                LoadingDialogHelper.setLoading(fm, show, null)
            }
            4 -> {
                val url: String = value as String
                activity.loadUrl(url, null)
            }
            5 -> {
                val coupon: SelectCouponModel = value as SelectCouponModel
                val intent = Intent()
                intent.putExtra("COUPON_DATA", coupon)
                // -1 is Activity.RESULT_OK; the caller has to read the coupon back from the
                // "COUPON_DATA" extra, and the screen closes right after.
                activity.setResult(-1, intent)
                activity.finish()
            }
            else -> {
                // Every kind outside 0 to 5 ends up here, so such a kind called with a non-Boolean
                // value throws ClassCastException.
                val enabled: Boolean = value as Boolean
                if (CustomWebViewActivity.isWebViewAvailable(activity)) {
                    (activity.binding.button as MaterialButton).isEnabled = enabled
                }
            }
        }
    }
}
