/*
 * Turns off the notifications that startSession and stopSession enable and drops their handler,
 * then disconnects the given GATT.
 */
package app.ble

import app.bluetooth.BleGatt
import app.bluetooth.ContinuationCallback
import java.util.UUID
import app.lock.protocol.LockProtocol
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun LockProtocol.unsubscribe(gatt: BleGatt) {
    receiver?.findCharacteristic(
        if (caseSensitive) UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E") else UUID.fromString(
            "0000f9f7-0000-1000-8000-00805f9b34fb"
        ),
        if (caseSensitive) UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9E") else UUID.fromString(
            "0000fff1-0000-1000-8000-00805f9b34fb"
        )
    )?.let { characteristic ->
        receiver?.let { connection ->
            suspendCoroutine<Boolean> { cont ->
                try {
                    // The handler is removed before notifications are disabled, so notifications
                    // are no longer routed to handleNotification.
                    connection.handlers.remove(characteristic)
                    if (!connection.setNotification(characteristic, false, ContinuationCallback(cont, 1))) {
                        // A false return resumes with false right away instead of waiting for
                        // ContinuationCallback.
                        cont.resume(false)
                    }
                } catch (e: IllegalArgumentException) {
                    cont.resumeWithException(e)
                }
            }
        }
    }
    // This runs even when the unsubscribe step was skipped because of a missing receiver or
    // characteristic. An exception from that step skips it.
    gatt.disconnect()
}
