/*
 * Forwards event code 10 to the activity's errorEvent and 12 to its ticketEvent; other codes do
 * nothing.
 */
package app.ble

import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import holder.ActivityHolder
import app.lock.protocol.LockProtocol

/** Activity event poster. */
fun activityEventPoster(state: LockProtocol, eventCode: Int) = when(eventCode){
    // A null holder posts nothing; an activity of another type throws ClassCastException.
    10 -> (state.holder as ActivityHolder?)?.let {
        (it.activity as QuickBookParkingLockActivity).viewModel.errorEvent.k(Any())
    }
    12 -> (state.holder as ActivityHolder?)?.let {
        (it.activity as QuickBookParkingLockActivity).viewModel.ticketEvent.k(Any())
    }
    else -> {}
}
