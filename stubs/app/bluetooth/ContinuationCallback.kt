package app.bluetooth

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * STAND-IN (BLE library, see [BleConnector]): resumes [continuation] with an operation's outcome: kind 0 the bytes a
 * characteristic write sent, kind 1 whether notifications were switched.
 */
class ContinuationCallback(val continuation: Continuation<*>, val kind: Int) : GattResult {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(value: Any) {
        (continuation as Continuation<Any>).resume(value)
    }
}
