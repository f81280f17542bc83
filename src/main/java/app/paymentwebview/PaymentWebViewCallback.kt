/*
 * Runs one action, chosen by kind, on the payment web view activity. It shows a message or error
 * dialog whose follow-up goes to a PaymentSummaryCheckListener, opens a URL through the activity
 * or another app, starts the activity's timer, passes a result on, or finishes the activity.
 */
package app.paymentwebview

import android.content.Intent
import android.net.Uri
import app.dialog.DialogHelper
import app.payment4.PaymentError
import com.selvinor.payment_webview.PaymentWebViewActivity

class PaymentWebViewCallback(private val activity: PaymentWebViewActivity, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when(kind) {
            0 ->{
                DialogHelper.showMessageDialog(activity, activity.supportFragmentManager, activity.getString(2131952406), null, null, PaymentSummaryCheckListener(activity, 0))
            }
            1 ->{
                activity.openUrl(it as String, null)
            }
            2 ->{
                try {
                    // The activity finishes only if the launch does not throw. If no app handles
                    // the URL, the exception is printed and the screen stays open.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(it as String)
                    activity.startActivity(intent)
                    activity.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 ->{
                val error = it as PaymentError
                DialogHelper.showUiState(activity, activity.supportFragmentManager, error, null, PaymentSummaryCheckListener(activity, 1))
            }
            4 ->{
                activity.timer.start()
            }
            5 ->{
                activity.handleResult(it)
            }
            else ->{
                activity.finish()
            }
        }
    }
}
