/*
 * Suspends until the receiver's context reports the GATT connected. A BleException, whether thrown
 * at once or delivered through the continuation, clears ongoingSession and shows the connecting UI
 * again on the main thread.
 */
package app.ble

import app.bluetooth.BleGatt
import app.bluetooth.ConnectListener
import errors.BleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lock.protocol.LockProtocol
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun LockProtocol.connectGatt(gatt: BleGatt) {
    try {
        // With a null context nothing is connected and the function returns without touching the
        // session or the UI.
        context?.let { connector ->
            suspendCoroutine<Unit> { cont ->
                try {
                    connector.connect(gatt, ConnectListener(cont, 1))
                } catch (e: BleException) {
                    cont.resumeWithException(e)
                }
            }
        }
    } catch (e: BleException) {
        // connection failed: reset the session and show the connecting state again
        ongoingSession = false
        withContext(Dispatchers.Main) {
            showConnectingUi()
        }
    }
}
