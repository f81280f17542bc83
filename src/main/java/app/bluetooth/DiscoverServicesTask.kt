/*
 * Asks the device's GATT object to begin service discovery and records whether the request
 * started.
 */
package app.bluetooth

import app.core.Logger2
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Starts service discovery on the device's GATT object.
 */
internal class DiscoverServicesTask(
        val device: BleGatt,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Logger2.logDebug(BleGatt.TAG, "discovering services of '%s'", device.name())
        // A null gatt or a false return both fail this test; discoverRequested is set only when
        // discovery really started.
        if (device.gatt?.discoverServices() == true) {
            device.discoverRequested = true
        } else {
            Timber.tag(BleGatt.TAG).e("discoverServices failed to start")
        }
    }
}
