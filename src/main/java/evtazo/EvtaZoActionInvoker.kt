/*
 * Runs a deferred action chosen by eventId. For 0 it treats source as the bottom-sheet activity
 * and opens the detail screen, passing first and second as extras. Other ids do nothing.
 */
package evtazo

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import app.location.search.ActionLambda
import app.parking5.ParkingLockRequiredData
import app.qrcode.ViewActionLambda
import app.ui.ViewClickBinder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.selvinor.user_wuzz.detail.WuzzDetailActivity
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity
import exitgate.ExitGatePhotoModel

/**
 * The arguments are untyped. The casts in invoke throw ClassCastException at run time if the
 * values are not the expected types.
 */
class EvtaZoActionInvoker(
    private val source: Any?,
    private val first: Any?,
    private val second: Any?,
    private val eventId: Int
) : () -> Unit {
    override fun invoke() {
        when (eventId) {
            0 -> {
                val activity = source as EvtaZoBtmSheetActivity
                // Fails if the navigation was never injected
                activity.evtaZoBtmSheetNavigation
                val wuzzUuid = first as String
                val ticketUuid = second as String
                val intent = Intent(activity, WuzzDetailActivity::class.java).also {
                    it.putExtra("uuid", wuzzUuid)
                    // This path always asks the detail screen to turn auto-pay on.
                    it.putExtra("TurnOnEvtaZoAutoPay", true)
                    it.putExtra("TicketUuid", ticketUuid)
                }
                activity.startActivity(intent)
            }
        }

    }
}
