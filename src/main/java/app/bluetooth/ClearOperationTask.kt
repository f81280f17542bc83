package app.bluetooth

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the connector's operation queue for the device and replaces it with a new queue.
 */
internal class ClearOperationTask(
    val connector: BleConnector,
    val device: BleGatt,
    val callback: GattTask?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        connector.queue.clear(device, callback)
        // The old queue is emptied before it is replaced, so anyone still holding it sees it
        // empty.
        connector.queue = OperationQueue()
    }
}
