/*
 * Opens a lock session on the receiver connection in two suspending steps. It first subscribes to
 * notifications, routed to handleNotification, and then writes the start command. caseSensitive
 * picks both the UUID pair and whether the payload comes from buildPacket(1) or a fixed byte
 * array. The write is sent only after the subscription callback resumes. A missing receiver or
 * characteristic skips its step without an error.
 */
package app.ble

import app.bluetooth.ContinuationCallback
import app.bluetooth.NotifyListener
import java.util.UUID
import app.lock.protocol.LockProtocol
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun LockProtocol.startSession() {
    // The flag is set before any BLE work, so it stays true while both steps are pending.
    ongoingSession = true
    // subscribe to notifications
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
                    // The handler is registered before notifications are enabled.
                    connection.handlers.put(characteristic, { handleNotification(it) })
                    if(!connection.setNotification(characteristic, true, NotifyListener(connection, cont))) {
                        // A false return resumes the coroutine at once with false instead of
                        // waiting for NotifyListener, and the write step still runs.
                        cont.resume(false)
                    }
                } catch (e: IllegalArgumentException) {
                    cont.resumeWithException(e)
                }
            }
        }
    }
    // send command to lock
    receiver?.findCharacteristic(
        if (caseSensitive) UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9E") else UUID.fromString(
            "0000f9f7-0000-1000-8000-00805f9b34fb"
        ),
        if (caseSensitive) UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9E") else UUID.fromString(
            "0000fff2-0000-1000-8000-00805f9b34fb"
        )
    )?.let { characteristic ->
        receiver?.let { connection ->
            val value = if (caseSensitive) buildPacket(1) else byteArrayOf(
                1,
                16,
                96,
                8,
                0,
                1,
                2,
                0,
                1,
                6,
                -34
            )
            suspendCoroutine<ByteArray> { cont ->
                try {
                    // If the write is refused, the coroutine resumes with an empty array. The
                    // resumed value is discarded in either case.
                    if(!connection.writeCharacteristic(characteristic, value, ContinuationCallback(cont, 0))) {
                        cont.resume(ByteArray(0))
                    }
                } catch (e: IllegalArgumentException) {
                    cont.resumeWithException(e)
                }
            }
        }
    }
}
