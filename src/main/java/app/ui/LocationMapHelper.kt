package app.ui

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.renberia.timeinfo.WuzzTimeFragment

/**
 * The change window of a ticket screen: the time card (app.renberia.timeinfo.WuzzTimeFragment) telling for how many
 * [minutes] after check-in ([checkInTime], an ISO instant) the ticket's payment and insurance can still be changed,
 * and until when. A ticket that tells no window (null minutes) shows no card.
 */
object LocationMapHelper {
    @JvmStatic
    fun showMap(checkInTime: String?, minutes: Int?, fragmentManager: FragmentManager, container: View) {
        if (minutes == null) return
        // Replaced under one tag, so a repeated emission of the ticket swaps the card instead of stacking cards.
        fragmentManager.commit {
            replace(container.id, WuzzTimeFragment().apply {
                timeZone = checkInTime ?: ""
                timeOffset = minutes
            }, WuzzTimeFragment::class.java.name)
        }
    }
}
