/*
 * Acts as one callback type for the register screen, with kind choosing the action. Kind 0 reloads
 * the page, kind 1 loads the URL carried by the event, and any other value shows an error dialog
 * built from the event.
 */
package he

import com.selvinor.user_wuzz.register.WuzzRegisterActivity
import app.dialog.DialogHelper
import app.error.ErrorInfo2

internal class WuzzRegisterCallbacks(
    private val activity: WuzzRegisterActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> activity.reloadPage()
            // A null URL is skipped, so nothing loads.
            1 -> (event as String?)?.let { activity.loadUrl(it, null) }
            else -> DialogHelper.showResultWithDefaults(activity, activity.supportFragmentManager, event as ErrorInfo2)
        }
    }
}
