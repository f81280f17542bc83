package app.quickbook.extend

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.parking5.ParkingLockRequiredData
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity

/**
 * Opens a booking's parking lock from the extend screen (kind 17 of [ExtendQuickBookCallback]).
 */
class ElneLixHelper {

    /**
     * Starts the lock screen for [data] (extra "QuickBookParkingLockRequiredData", as the pending-booking screen
     * opens it); the extend screen stays, so back returns to it. [fragmentManager] is the calling screen's, which
     * the lock screen, an activity of its own, does not need.
     */
    fun showParkingLock(activity: FragmentActivity, fragmentManager: FragmentManager, data: ParkingLockRequiredData) {
        val intent = Intent(activity, QuickBookParkingLockActivity::class.java)
        intent.putExtra("QuickBookParkingLockRequiredData", data)
        activity.startActivity(intent)
    }
}
