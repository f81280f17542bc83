package app.bluetooth

import errors.BleException
import lockdevice.ParkingLocks

/**
 * STAND-IN for the BLE library's central manager. The app keeps that library under app.bluetooth names (its own
 * internals are the left-out files of src/main/java/app/bluetooth); the library is not served by a registry this
 * build reaches, and this machine has no Bluetooth peripherals. A scan finds the booking's lock among the lock device
 * stand-ins (lockdevice.ParkingLocks) when it is in reach; [connect] joins a [BleGatt] to it; each connection state
 * goes to [stateListener], as the library reports them.
 */
class BleConnector(val stateListener: (BleGatt, ConnectionState) -> Unit) {

    /** Whether a scan runs. */
    var scanning = false
        private set

    /**
     * Scans for the lock [deviceId]: a lock in reach is handed to [onFound] with its id (the scan result); none in
     * reach, false (the scan goes on).
     */
    fun scanForPeripheral(deviceId: String?, onFound: (BleGatt, Any) -> Unit): Boolean {
        scanning = true
        val lock = ParkingLocks.connect(deviceId) ?: return false
        onFound(BleGatt(lock, this), lock.deviceId)
        return true
    }

    fun stopScan() {
        scanning = false
    }

    /** Connects [gatt]; [listener] hears when it is connected (or why not). */
    fun connect(gatt: BleGatt, listener: ConnectListener) {
        stateListener(gatt, ConnectionState.CONNECTING)
        // A lock gone out of reach since the scan: the connect fails (the peripheral was never connected, so no
        // disconnected state is reported).
        if (ParkingLocks.connect(gatt.lock.deviceId) == null) {
            gatt.state = ConnectionState.DISCONNECTED
            listener.onFailed(BleException("connection to ${gatt.lock.deviceId} failed"))
            return
        }
        gatt.state = ConnectionState.CONNECTED
        stateListener(gatt, ConnectionState.CONNECTED)
        listener.onConnected()
    }
}
