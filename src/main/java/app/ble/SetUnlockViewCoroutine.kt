/*
 * Switches the lock screen between the Bluetooth progress panel and the unlock swipe slider, and
 * does nothing when holder is null.
 */
package app.ble

import android.view.View
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import app.lock.protocol.LockProtocol
import callback.ActivityHolder

internal fun LockProtocol.setUnlockView(show: Boolean){
    (holder as ActivityHolder?)?.let { activityHolder ->
        (activityHolder.activity as QuickBookParkingLockActivity).apply {
            if (show) {
                this.binding.clBluetoothProgress.visibility = View.GONE
                this.binding.unlockSpotSwipeSlider.visibility =
                    View.VISIBLE
            } else {
                this.binding.clBluetoothProgress.visibility = View.VISIBLE
                // INVISIBLE keeps the slider's layout space while the progress panel is shown,
                // unlike the GONE used by showConnectingUi.
                this.binding.unlockSpotSwipeSlider.visibility =
                    View.INVISIBLE
            }
        }
    }
}
