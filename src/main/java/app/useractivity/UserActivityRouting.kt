package app.useractivity

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import app.navigation.AppNavigator
import com.selvinor.continue_on_street.ZenbeRixActivity
import com.selvinor.zaldevio.ElneLixActivity

/**
 * Opens the screen of an ongoing activity (a row of the activity tab, or the home screen's
 * activity card): [status] is the activity's action type, [identifier] the uuid of its ticket or
 * booking. A parking ticket opens its ticket / payment screen (ProcessingParkingTicketActivity),
 * a quick book its booking (ElneLixActivity), an on-street session its session (ZenbeRixActivity).
 * Action types with no screen in the app open nothing.
 */
class UserActivityRouting {

    /** Called before a receipt opens on the tab's launcher; the routing holds no state to set up. */
    fun prepareReceiptNavigation() = Unit

    fun handleTicketAction(
        activity: Activity,
        identifier: String?,
        status: String?,
        forMinor: Boolean,
        fragmentManager: FragmentManager,
        resultLauncher: ActivityResultLauncher<Intent>?,
    ) {
        when (status) {
            "TICKET_RFID", "TICKET_AGENT", "TICKET_EZITAMA", "TICKET_RFID_MEMBERSHIP", "TICKET_AGENT_MEMBERSHIP", "TICKET_QIQO", "TICKET_QIQO_MEMBERSHIP" -> {
                val intent = AppNavigator.buildLaunchIntent(activity, identifier, false, false, null, null, null)
                if (resultLauncher != null) resultLauncher.launch(intent) else activity.startActivity(intent)
            }
            "QUICKBOOK" -> ElneLixActivity.start(activity, identifier)
            "TICKET_ON_STREET" -> ZenbeRixActivity.start(activity, identifier)
        }
    }
}
