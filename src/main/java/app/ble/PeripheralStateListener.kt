package app.ble

import app.bluetooth.BleGatt
import app.bluetooth.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lock.protocol.LockProtocol

/** Peripheral state listener. */
class PeripheralStateListener(private val state: LockProtocol, private val scope: CoroutineScope, private val kind: Int) : (BleGatt, Any) -> Unit {

    override fun invoke(peripheral: BleGatt, result: Any) {
        // Kind 0 starts a connection for any result; other kinds cast result to ConnectionState and branch on
        // its ordinal.
        when (kind) {
            0 -> {
                scope.launch { connectionStarter(state, peripheral, scope) }
            }
            else -> when ((result as ConnectionState).ordinal) {
                2 -> scope.launch { serviceDiscoveryCoroutine(state, peripheral) }
                // Ordinals 0 and 3 both clear active; only 0 also reruns the Bluetooth check and
                // scan on main.
                0 -> {
                    state.active = false
                    scope.launch(Dispatchers.Main) { activityRefreshCoroutine(state) }
                }
                3 -> state.active = false
                else -> {}
            }
        }
    }

}
