package app.zaldevio

import android.content.Intent
import com.selvinor.zaldevio.ElneLixActivity
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import elnelix.ui.ElneLixFragment
import elnelix.ui.PendingQuickBookPaymentRequiredData
import app.quickbook.extend.ExtendQuickBookRequiredData
import app.parking5.ParkingLockRequiredData

// The kinds of ElneLixCallback (ElneLixCallback.kt) that open the screens a found booking goes to: the parking lock (QuickBookParkingLockActivity, no file). Moved out unchanged; they go back into the
// when of ElneLixCallback once those screens compile. This file stays out of the build.

class ElneLixCallback {
    fun invoke(o: Any) {
        when (this.kind)
        {

            2 ->
            {
                val data = o as ParkingLockRequiredData
                // Reading the lateinit navigation fails fast when it was never injected
                activity.elneLixNavigation
                val intent = Intent(activity, QuickBookParkingLockActivity::class.java)
                intent.putExtra("QuickBookParkingLockRequiredData", data)
                // The new activity is started before finish, so this screen leaves the back stack
                // and pressing back does not return here.
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
