/*
 * Sends a GATT disconnect for a device that is still stuck in the disconnecting state.
 */
package app.bluetooth

import android.bluetooth.BluetoothProfile
import app.core.Logger2
import kotlinx.coroutines.CoroutineScope

/**
 * Disconnects the GATT connection if the device is still disconnecting.
 */
internal class ForceDisconnectTask(
    val device: BleGatt,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when {
            // Acts only when both hold; in any other state, or with no GATT object, the task does
            // nothing.
            device.state == BluetoothProfile.STATE_DISCONNECTING && device.gatt != null -> {
                device.gatt?.disconnect()
                Logger2.logInfo(BleGatt.TAG, "force disconnect '%s' (%s)", device.name(), device.address())
            }
        }
    }
}
