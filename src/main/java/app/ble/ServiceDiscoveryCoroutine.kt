/*
 * Stores the peripheral as receiver, checks its services for either of two UUIDs and, on the main
 * thread, sets the unlock view from the result.
 */
package app.ble

import app.bluetooth.BleGatt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lock.protocol.LockProtocol
import java.util.Locale

/** Service discovery coroutine. */
suspend fun serviceDiscoveryCoroutine(state: LockProtocol, peripheral: BleGatt) {
    state.receiver = peripheral
    val services = peripheral.services ?: emptyList()
    // any() stops at the first match, so caseSensitive is set only when the unlock service comes
    // before the f9f7 one.
    val isSlider = services.any { service ->
        val uuid = service.uuid.toString().lowercase(Locale.ROOT)
        val unlockServiceUuid = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E".lowercase(Locale.ROOT)
        when (uuid) {
            unlockServiceUuid -> {
                state.caseSensitive = true
                true
            }
            "0000f9f7-0000-1000-8000-00805f9b34fb" -> true
            else -> false
        }
    }
    withContext(Dispatchers.Main) { state.setUnlockView(isSlider) }
}
