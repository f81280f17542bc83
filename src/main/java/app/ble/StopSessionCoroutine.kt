/*
 * Sends the stop command over the receiver connection. It first subscribes to notifications routed
 * to handleNotification, and only after that callback resumes does it write the stop command.
 * caseSensitive selects the UUID pair, and it also selects whether the payload is buildPacket(2)
 * or a fixed byte array. When the receiver or a characteristic is missing, that step is skipped
 * without an error.
 */
package app.ble

import app.bluetooth.ContinuationCallback
import app.bluetooth.NotifyListener
import java.util.UUID
import app.lock.protocol.LockProtocol
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun LockProtocol.stopSession() {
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
                    // The entry is put again under the same characteristic, so it replaces any
                    // handler left from startSession.
                    connection.handlers.put(characteristic, { handleNotification(it) })
                    if(!connection.setNotification(characteristic, true, NotifyListener(connection, cont))) {
                        // A false return from setNotification resumes with false immediately, and
                        // the command write below still follows.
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
            val value = if (caseSensitive) buildPacket(2) else byteArrayOf(
                1,
                16,
                96,
                7,
                0,
                1,
                2,
                0,
                1,
                6,
                33
            )
            suspendCoroutine<ByteArray> { cont ->
                try {
                    // ContinuationCallback(cont, 0) is the same callback shape used for the start
                    // command write.
                    if(!connection.writeCharacteristic(
                        characteristic,
                        value,
                        ContinuationCallback(cont, 0)
                    )) {
                        // When the write is refused, an empty array resumes the coroutine, and the
                        // result goes unused either way.
                        cont.resume(ByteArray(0))
                    }
                } catch (e: IllegalArgumentException) {
                    cont.resumeWithException(e)
                }
            }
        }
    }
}
