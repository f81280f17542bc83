package app.bluetooth

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import java.util.UUID
import lockdevice.ParkingLock

/**
 * STAND-IN for the BLE library's peripheral (see [BleConnector]): a connected parking lock stand-in. It offers the
 * lock's serial service (f9f7: write characteristic fff2, notify characteristic fff1); a write goes to the lock, and
 * the lock's answer comes back as a notification to the handler of fff1 while notifications are on.
 */
class BleGatt(val lock: ParkingLock, val connector: BleConnector) {

    var state = ConnectionState.DISCONNECTED

    /** What the app does with each characteristic's notifications. */
    val handlers = HashMap<BluetoothGattCharacteristic, (ByteArray) -> Unit>()

    private val notifying = HashSet<BluetoothGattCharacteristic>()

    private val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
        addCharacteristic(BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
        addCharacteristic(BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0))
    }

    /** The lock's services, once connected. */
    val services: List<BluetoothGattService>?
        get() = if (state == ConnectionState.CONNECTED) listOf(service) else null

    fun findCharacteristic(serviceUuid: UUID, characteristicUuid: UUID): BluetoothGattCharacteristic? =
        services?.firstOrNull { it.uuid == serviceUuid }?.getCharacteristic(characteristicUuid)

    /** Switches notifications of [characteristic]; [callback] hears true. False when not connected. */
    fun setNotification(characteristic: BluetoothGattCharacteristic, enable: Boolean, callback: GattResult): Boolean {
        if (state != ConnectionState.CONNECTED) return false
        if (enable) notifying.add(characteristic) else notifying.remove(characteristic)
        callback.onResult(true)
        return true
    }

    /**
     * Writes [value] to the lock; [callback] hears the bytes sent, then the lock's answer (if it gives one) is
     * notified on fff1. False when not connected or not the write characteristic.
     */
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic, value: ByteArray, callback: GattResult): Boolean {
        if (state != ConnectionState.CONNECTED || characteristic.uuid != WRITE) return false
        val answer = lock.write(value)
        callback.onResult(value)
        val notify = service.getCharacteristic(NOTIFY)
        if (answer != null && notify in notifying) handlers[notify]?.invoke(answer)
        return true
    }

    fun disconnect() {
        state = ConnectionState.DISCONNECTED
        connector.stateListener(this, ConnectionState.DISCONNECTED)
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("0000f9f7-0000-1000-8000-00805f9b34fb")
        val WRITE: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")
        val NOTIFY: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb")
    }
}
