/*
 * Opens a GATT connection for a BleGatt device and, when one is obtained, starts its reconnect
 * coroutine. After a short wait it registers the bond and pairing receivers, clears
 * discoverRequested and picks a connect call by SDK level. All state is shared through fields on
 * the device: gatt, connectedAt and connectJob. If no GATT object results, because of a
 * SecurityException or a null return, the method ends without reporting anything or launching a
 * job.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.IntentFilter
import android.os.Build
import android.os.SystemClock
import app.dispatch.GattCompat
import app.core.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Connects to the device over GATT. Schedules AutoReconnectTask coroutine once a GATT object is obtained.
 */
internal class ConnectGattTask(
    val device: BleGatt
) {
    @SuppressLint("MissingPermission")
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends for 100 ms before any work; the wait is cancellable like any coroutine delay.
        delay(100)
        Logger2.logDebug(BleGatt.TAG, "connect to '%s' (%s) using TRANSPORT_LE", device.name(), device.address())
        // Both receivers are registered before connectGatt, so bond and pairing broadcasts raised
        // during connection setup can reach them.
        device.context.registerReceiver(device.bondReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        device.context.registerReceiver(device.pairingReceiver, IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST))

        // Reset discoverRequested flag
        device.discoverRequested = false
        try {
            device.gatt = when {
                // From Android M the GattCompat helper is used; older versions call connectGatt
                // directly with autoConnect set to true.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> GattCompat.connectGatt(device.device, device.context, device.callback)
                else -> device.device.connectGatt(device.context, true, device.callback)
            }
        } catch (e: SecurityException) {
            // A SecurityException leaves gatt null, so the block below is skipped and no reconnect
            // job is launched.
            Timber.tag(BleGatt.TAG).d("exception")
            device.gatt = null
        }

        device.gatt?.let {
            // Reports STATE_CONNECTING through the device's own callback straight away, before the
            // stack reports any state.
            device.callback.onConnectionStateChange(it, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTING)

            // Set connectedAt
            device.connectedAt = SystemClock.elapsedRealtime()

            // Cancel existing job
            device.connectJob?.cancel()
            device.connectJob = null

            // Schedule new job
            device.connectJob = device.coroutineScope.launch {
                // The task runs inside the launched coroutine, so its lifetime is bound to
                // connectJob and device.coroutineScope, and the next ConnectGattTask cancels it.
                AutoReconnectTask(device, device).invoke(this)
            }
        }
    }
}
