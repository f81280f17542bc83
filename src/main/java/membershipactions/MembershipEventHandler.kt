package membershipactions

import android.view.View
import android.widget.Toast
import app.error.ErrorInfo
import com.selvinor.user_membership.MembershipActivity

/**
 * Handles one of the membership screen's view-model streams: 0 pending shows the loading bar,
 * 1 success loads the page address, 2 failure shows the reason and closes the screen.
 */
class MembershipEventHandler(
    private val activity: MembershipActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.binding.loadingIndicator.visibility = View.VISIBLE
            1 -> {
                activity.binding.loadingIndicator.visibility = View.GONE
                activity.loadUrl(value as String, null)
            }
            else -> {
                activity.binding.loadingIndicator.visibility = View.GONE
                Toast.makeText(activity, (value as? ErrorInfo)?.message ?: value?.toString().orEmpty(), Toast.LENGTH_LONG).show()
                activity.finish()
            }
        }
    }
}
