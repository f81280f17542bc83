package app.ble

import app.bluetooth.BleConnector as Z_2
import app.bluetooth.BleGatt as h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lock.protocol.LockProtocol

/** Connection starter. */
suspend fun connectionStarter(state: LockProtocol, peripheral: h_2, scope: CoroutineScope) {
    (state.context as Z_2?)?.stopScan()
    withContext(Dispatchers.Main) { statusTextUpdater(state) }
    // Launched, not awaited: this returns once the status text is set, before connectGattCoroutine
    // finishes.
    scope.launch { state.connectGatt(peripheral) }
}
