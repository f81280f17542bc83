package app.bluetooth

import kotlinx.coroutines.CoroutineScope

/**
 * Reports the disconnected state of the device to the connector's state listener.
 */
internal class NotifyDisconnectedState(
    val connector: BleConnector,
    val device: BleGatt
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The listener runs directly in the caller's coroutine.
        connector.stateListener(device, ConnectionState.DISCONNECTED)
    }
}
