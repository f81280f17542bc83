package app.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Reports a disconnected state to the GATT callback after a short delay.
 */
internal class DelayedStateNotify(
    val device: BleGatt
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Waits 50 ms, then reports nothing if gatt is null by then.
        delay(50)
        device.gatt?.let { device.callback.onConnectionStateChange(it, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED) }
    }
}
