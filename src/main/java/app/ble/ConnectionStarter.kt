/*
 * Stops any scan, shows the processing status on the main thread, then launches the GATT
 * connection in the given scope without waiting for it.
 */
package app.ble

import app.bluetooth.BleConnector
import app.bluetooth.BleGatt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lock.protocol.LockProtocol

/** Connection starter. */
suspend fun connectionStarter(state: LockProtocol, peripheral: BleGatt, scope: CoroutineScope) {
    (state.context as BleConnector?)?.stopScan()
    withContext(Dispatchers.Main) { statusTextUpdater(state) }
    scope.launch { state.connectGatt(peripheral) }
}
