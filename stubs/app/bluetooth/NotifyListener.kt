package app.bluetooth

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** STAND-IN (BLE library, see [BleConnector]): resumes [continuation] once [peripheral] switched notifications. */
class NotifyListener(val peripheral: BleGatt, val continuation: Continuation<Boolean>) : GattResult {
    override fun onResult(value: Any) {
        continuation.resume(value as Boolean)
    }
}
