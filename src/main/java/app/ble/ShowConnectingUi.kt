/*
 * Puts the lock screen back into its connecting state. It shows the progress panel, removes the
 * slider from the layout, sets the status text to the connecting string and then starts a new
 * Bluetooth check and scan.
 */
package app.ble

import android.view.View
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.quick_book_parking_lock.R
import app.lock.protocol.LockProtocol
import callback.ActivityHolder

fun LockProtocol.showConnectingUi() {
    (holder as ActivityHolder?)?.let { activityHolder ->
        (activityHolder.activity as QuickBookParkingLockActivity).apply {
            this.binding.clBluetoothProgress.visibility = View.VISIBLE
            this.binding.unlockSpotSwipeSlider.visibility =
                View.GONE
            this.binding.statusText.text = this.getString(R.string.status_connecting)
            this.checkBluetoothAndScan()
        }
    }
}
