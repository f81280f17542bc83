package app.ble

import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import callback.ActivityHolder
import app.lock.protocol.LockProtocol

/** Activity refresh coroutine. */
fun activityRefreshCoroutine(state: LockProtocol) {
    (state.holder as ActivityHolder?)?.let {
        (it.activity as QuickBookParkingLockActivity).checkBluetoothAndScan()
    }
}
