package app.ble

import app.bluetooth.BleGatt as h_2
import app.bluetooth.ConnectionState as w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lock.protocol.LockProtocol

/** Peripheral state listener. */
class PeripheralStateListener(private val state: LockProtocol, private val scope: CoroutineScope, private val kind: Int) : (h_2, Any) -> Unit {

    override fun invoke(peripheral: h_2, result: Any) {
        // Kind 0 starts a connection for any result; other kinds cast result to w_2 and branch on
        // its ordinal.
        when (kind) {
            0 -> {
                scope.launch { connectionStarter(state, peripheral, scope) }
            }
            else -> when ((result as w_2).ordinal) {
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
