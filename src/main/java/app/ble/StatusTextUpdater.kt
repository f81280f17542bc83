/*
 * Sets the activity's status text to the processing-request string when a holder is present; since
 * it touches a view, call it on the main thread, as connectionStarter does.
 */
package app.ble

import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.quick_book_parking_lock.R
import callback.ActivityHolder
import app.lock.protocol.LockProtocol

/** Status text updater. */
fun statusTextUpdater(state: LockProtocol) {
    (state.holder as ActivityHolder?)?.let { holder ->
        val activity = holder.activity as QuickBookParkingLockActivity
        activity.binding.statusText
            .setText(activity.getString(R.string.processing_request))
    }
}
