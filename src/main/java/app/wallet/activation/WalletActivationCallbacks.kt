/*
 * Routes one untyped callback argument to one of the wallet activation screen's behaviours, chosen
 * by the id fixed at construction. Each branch casts param to its own expected type, so a caller
 * must pair each id with the matching value or a ClassCastException follows. Ids 2, 3 and 5 expect
 * a comma-joined string, ids 6 and the else branch expect error objects, and ids 0, 1 and 7 may
 * close the activity.
 */
package app.wallet.activation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.clickaction.ActivationClickAction
import app.core.handleWalletStatus
import app.device.isPackageInstalled
import app.dialog.DialogHelper
import app.error.ErrorInfo2
import app.ovo.WalletErrorInfo
import app.ui3.LoadingDialogHelper
import com.selvinor.base_features.CustomWebViewActivity
import com.selvinor.wallet_activation.R
import com.selvinor.wallet_activation.WalletActivationActivity
import java.util.HashMap

class WalletActivationCallbacks(private val activity: WalletActivationActivity, private val id: Int) :
    Function1<Any, Unit> {
    @Suppress("TooGenericExceptionCaught")
    override fun invoke(param: Any) {
        when (id) {
            0 -> {
                // If no app handles the ACTION_VIEW intent, startActivity throws, finish is
                // skipped, and the exception is only printed, so the screen stays open.
                val url = param as String
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                // Finishes when either checked package is installed; otherwise it shows a dialog
                // whose positive button runs ActivationClickAction with id 1.
                if (activity.isPackageInstalled("com.shopee.id") ||
                    activity.isPackageInstalled("com.shopee.id.int")
                ) {
                    activity.finish()
                } else {
                    DialogHelper.showMessageDialog(
                        activity,
                        activity.supportFragmentManager,
                        activity.getString(R.string.message_redirect_app),
                        positiveOnClick = ActivationClickAction(activity, 1),
                    )
                }
            }

            2 -> {
                // Expects "url,referer", for example "a,b" loads a with referer b; a value without
                // a comma makes data[1] throw, and a URL holding a comma is cut at that comma.
                val data = (param as String).split(",")
                val headers = HashMap<String, String>()
                headers["referer"] = data[1]
                activity.loadUrl(data[0], headers)
            }

            3 -> {
                val data = (param as String).split(",")
                val headers = HashMap<String, String>()
                headers["referer"] = data[1]
                activity.loadUrl(data[0], headers)
            }

            4 -> {
                val loadUrl = param as String
                activity.loadUrl(loadUrl, null)
            }

            5 -> {
                val data = (param as String).split(",")
                val url = data[0]
                // The part after the first comma becomes the POST body as UTF-8 bytes; nothing is
                // posted when no WebView is available.
                val postData = data[1].toByteArray()
                if (CustomWebViewActivity.isWebViewAvailable(activity)) {
                    activity.binding.webView.postUrl(url, postData)
                }
            }

            6 -> {
                DialogHelper.showErrorDialog(activity, activity.supportFragmentManager, param as ErrorInfo2)
            }

            7 -> {
                // The OK result is set only for true, but the activity finishes either way.
                if (param as Boolean) activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }

            8 -> {
                LoadingDialogHelper.setLoading(activity.supportFragmentManager, param as Boolean, null)
            }

            else -> {
                // Any other id, negative ones included, treats param as a WalletErrorInfo and
                // passes an empty lambda as the follow-up action.
                handleWalletStatus(
                    activity,
                    activity.supportFragmentManager,
                    param as WalletErrorInfo,
                    {},
                )
            }
        }
    }
}
