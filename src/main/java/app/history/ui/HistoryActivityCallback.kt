/*
 * Dispatches one callback value to the history activity by kind: 0 reloads, 1 loads a non-null URL
 * string, any other kind shows an error dialog.
 */
package app.history.ui

import app.dialog.DialogHelper
import app.error.ErrorInfo2
import com.selvinor.user_wuzz.history.WuzzHistoryActivity

internal class HistoryActivityCallback(
    private val activity: WuzzHistoryActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                activity.reloadPage()
            }
            1 -> {
                val url = value as String?
                if (url != null) {
                    activity.loadUrl2(url, null)
                }
            }
            else -> {
                // A value that is not ErrorInfo2, including null, throws ClassCastException here.
                val message = value as ErrorInfo2
                DialogHelper.createSimpleDialog(activity, activity.supportFragmentManager, message)
            }
        }
    }
}
