/*
 * Routes a ticket card's button taps to the fragment. The call path dials, asking for the phone
 * permission first if needed. The WhatsApp path passes the fragment's phone number and ticket id
 * to a dialog helper. After either action, the path logs through a coroutine launched in the
 * fragment's lifecycle scope.
 */
package app.parking2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogHelper
import kotlinx.coroutines.launch

/** Button handler: action 0 places a call, any other action opens WhatsApp. */
class ParkingTicketClickListener(
    @JvmField val fragment: ParkingTicketFragment,
    @JvmField val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // 0 is PERMISSION_GRANTED. Otherwise the launcher asks for the permission, and its
                // callback dials only if the user grants it.
                if (ContextCompat.checkSelfPermission(fragment.requireActivity(), "android.permission.CALL_PHONE") == 0) {
                    fragment.dialPhoneNumber()
                } else {
                    fragment.permissionLauncher.launch("android.permission.CALL_PHONE")
                }
                // Analytics run only for a fragment nested in a parent, and the job then also
                // filters by screen name.
                if (fragment.parentFragment != null) {
                    fragment.lifecycleScope.launch(block = OpenCallAnalyticsJob(fragment))
                }
            }
            else -> {
                val activity = fragment.requireActivity()
                val childFragmentManager = fragment.childFragmentManager
                DialogHelper.openWhatsAppChat(activity, childFragmentManager, fragment.phoneNumber, fragment.ticketId)
                if (fragment.parentFragment != null) {
                    fragment.lifecycleScope.launch(block = OpenWhatsappAnalyticsJob(fragment))
                }
            }
        }
    }
}
