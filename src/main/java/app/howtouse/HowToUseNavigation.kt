/*
 * Acts as a no-argument callback whose caseIndex picks the action: 0 finishes the activity, 1
 * opens HowToUseContentTicketActivity, and any other value opens HowToUseContentQrActivity, each
 * started from the given activity.
 */
package app.howtouse

import android.content.Intent
import com.selvinor.how_to_use.HowToUseActivity
import com.selvinor.how_to_use.qr.HowToUseContentQrActivity
import com.selvinor.how_to_use.ticket.HowToUseContentTicketActivity

class HowToUseNavigation(
    val activity: HowToUseActivity,
    val caseIndex: Int,
) : () -> Unit {

    override fun invoke() {
        when (caseIndex) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(activity, HowToUseContentTicketActivity::class.java))
            else -> activity.startActivity(Intent(activity, HowToUseContentQrActivity::class.java))
        }
    }
}
