/*
 * A single broadcast receiver whose kind picks the branch that handles each broadcast, and whose
 * source is cast in that branch to the object it acts on. The branches cover an alert on the Wuzz
 * ticket screen, Bluetooth adapter state for a BLE connector, the charger plug status for a lock
 * protocol, connectivity for Firebase messaging, Facebook token changes for a login button, the
 * custom-tab redirect, and the quick-book screen's waiting state. Source is mutable because the
 * connectivity branch clears it once its sync has started. registerConnectivityReceiver is how the
 * connectivity kind gets registered, and it must run while source is still set.
 */
package app.compose

// The kinds of MultiActionReceiver whose types no file of the build declares (Wuzz alert on the ticket
// screen, Bluetooth lock connector, lock battery, and the Firebase/Facebook/Play library receivers under
// shrunken names), moved out of MultiActionReceiver.kt unchanged; they go back into its `when` when those
// types come in. No caller in the build uses them. This file stays out of the build.

import app.bluetooth.BleConnector
import app.lock.protocol.LockProtocol
import app.bluetooth.GattStatus
import app.dialog.DialogHelper
import app.parking2.ParkingTicketFragment
import app.callbacks.WuzzNavigationCallback
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.util.Log
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.facebook.login.widget.LoginButton
import com.google.firebase.messaging.FirebaseMessaging
import com.selvinor.R
import com.selvinor.otp.OtpActivity
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import timber.log.Timber
import Y6.v_2

internal class MultiActionReceiverMovedKinds(var source: Any?, val kind: Int) : BroadcastReceiver() {

    /**
     * This constructor always gives kind 4, the connectivity branch, which is the kind that
     * registerConnectivityReceiver registers for.
     */
    constructor(source: v_2) : this(source, 4)

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
          1 -> {
                val fragment = source as ParkingTicketFragment
                // Kind 1 ignores the intent and shows the alert dialog on the ticket fragment,
                // with a WuzzNavigationCallback of kind 3 as the dialog's action.
                DialogHelper.showAlertDialog(
                    fragment.requireActivity(),
                    fragment.childFragmentManager,
                    WuzzNavigationCallback(
                        fragment,
                        3
                    )
                )
                return
            }
          2 -> {
                // A null intent throws here, and an intent with a null action ends the branch
                // without logging or calling onBluetoothStateChanged.
                val action = intent!!.action
                if (action != null) {
                    if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                        // If the extra is missing, the state reads Int.MIN_VALUE, so no branch
                        // below matches, but onBluetoothStateChanged still receives it.
                        val state = intent.getIntExtra(
                                BluetoothAdapter.EXTRA_STATE,
                                Int.MIN_VALUE
                            )
                            val connector = source as BleConnector
                            val TAG = BleConnector.TAG
                            when (state) {
                                // The four branches follow the adapter states that their log lines
                                // name: off, turning on, on, and turning off.
                                10 -> {
                                    // cleanup on BT off
                                    if (connector.connectedPeripherals.isNotEmpty() || connector.connectingPeripherals.isNotEmpty()) {
                                        Timber.tag(TAG)
                                            .log(3, "disconnect all peripherals because bluetooth is off")
                                        // Every connected and connecting gatt is disconnected with
                                        // a success status before the maps and pending connections
                                        // are cleared, so no stale entry is left for the next time
                                        // the adapter turns on.
                                        for (gatt in connector.connectedPeripherals.values) {
                                            gatt.disconnect(true, GattStatus.SUCCESS)
                                        }
                                        connector.connectedPeripherals.clear()
                                        for (gatt2 in connector.connectingPeripherals.values) {
                                            gatt2.disconnect(true, GattStatus.SUCCESS)
                                        }
                                        connector.connectingPeripherals.clear()
                                        connector.pendingConnections.clear()
                                    }
                                    Timber.tag(TAG)
                                        .log(3, "bluetooth turned off")
                                }

                                11 -> Timber.tag(TAG)
                                    .log(3, "bluetooth turning on")

                                12 -> {
                                    // The scanner is read again from the adapter because the
                                    // turning-off branch set it to null. Stopping scanCallback
                                    // here ends a scan still registered with it.
                                    connector.bluetoothLeScanner = connector.bluetoothAdapter.bluetoothLeScanner
                                    connector.bluetoothLeScanner?.stopScan(connector.scanCallback)
                                    Timber.tag(TAG)
                                        .log(3, "bluetooth turned on")
                                }

                                13 -> {
                                    // Connected gatts are told first, while the adapter is still
                                    // going down. After that, each scan stop swallows its own
                                    // exception, so one failure cannot skip the rest of the
                                    // cleanup.
                                    for (bleGatt in connector.connectedPeripherals.entries) {
                                        bleGatt.value.onBluetoothTurningOff()
                                    }
                                    if (connector.bluetoothLeScanner != null && connector.currentScan != null) {
                                        try {
                                            connector.stopScan()
                                        } catch (unused: Exception) {
                                        }
                                    }
                                    if (connector.secondaryScan != null) {
                                        try {
                                            connector.stopSecondaryScan()
                                        } catch (unused2: Exception) {
                                        }
                                    }
                                    // Pending timeout runnables are taken off the handler so they
                                    // cannot fire against a scanner that is gone. Their fields are
                                    // then nulled, so the checks here see no timeout next time.
                                    val scanTimeout = connector.scanTimeoutRunnable
                                    val handler = connector.handler
                                    if (scanTimeout != null) {
                                        handler.removeCallbacks(scanTimeout)
                                        connector.scanTimeoutRunnable = null
                                    }
                                    val secondaryTimeout = connector.secondaryTimeoutRunnable
                                    if (secondaryTimeout != null) {
                                        handler.removeCallbacks(secondaryTimeout)
                                        connector.secondaryTimeoutRunnable = null
                                    }
                                    // Clearing all scan state means the turned-on branch starts
                                    // with a freshly read scanner and no current scan.
                                    connector.currentScan = null
                                    connector.scanResultCallback = null
                                    connector.secondaryScan = null
                                    connector.bluetoothLeScanner = null
                                    Timber.tag(TAG)
                                        .log(3, "bluetooth turning off")
                                }
                            }
                            // This runs for every state read, including ones that no branch above
                            // handles.
                            connector.onBluetoothStateChanged.invoke(state)
                    }

                }

                 return
            }
          3 -> {
                val action = intent!!.action
                // Any other action, or a null one, is ignored. A missing plugged extra reads -1
                // and so counts as running on battery.
                if (Intent.ACTION_BATTERY_CHANGED == action) {
                    // A non-positive plugged value means the device runs on battery
                    val batteryLevelLow =
                        intent.getIntExtra(
                            BatteryManager.EXTRA_PLUGGED,
                            -1
                        ) <= 0
                    // The result is posted to the lock protocol's handler, so it runs on that
                    // handler's thread and not in onReceive.
                    val handler = (source as LockProtocol).payload as Handler
                    handler.post(
                        A.x_2(this, batteryLevelLow, 3)
                    )
                }
                return
            }
          4 -> {
                // Source is null once an earlier delivery has started the sync, so any later
                // broadcast falls through and does nothing.
                val task = source as v_2?
                if (task != null && task.a()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)
                        || Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    FirebaseMessaging.b(
                        source as v_2,
                        0L
                    )
                    (source as v_2).T.b.unregisterReceiver(this)
                    // Source is cleared after unregistering, so a delivery that was already queued
                    // fails the null check above.
                    source = null
                }
                return
            }
          5 -> {
                val action = intent!!.action
                // Only the current-access-token-changed broadcast is handled. For it, the button
                // is refreshed and its leading drawable is reset to the Facebook compound icon.
                if ("com.facebook.sdk.ACTION_CURRENT_ACCESS_TOKEN_CHANGED" == action) {
                    val oldAccessToken =
                        intent.getParcelableExtra<k4.a_2>("com.facebook.sdk.EXTRA_OLD_ACCESS_TOKEN")
                    val newAccessToken =
                        intent.getParcelableExtra<k4.a_2>("com.facebook.sdk.EXTRA_NEW_ACCESS_TOKEN")

                    val loginButton = (source as F7.k_2).d as LoginButton
                    loginButton.d()
                    loginButton.setCompoundDrawablesWithIntrinsicBounds(
                        G5.n0_2.c(loginButton.context, R.drawable.compound_facebook),
                        null,
                        null,
                        null
                    )
                }
                return
            }
          7 -> {
                // The received intent's extra is copied under the same key into a new intent aimed
                // at CustomTabMainActivity itself, which is then started with the given flags.
                val context3 = source as CustomTabMainActivity
                val broadCastIntent: Intent? =
                    Intent(context3, CustomTabMainActivity::class.java)
                broadCastIntent!!.setAction(CustomTabMainActivity.Y)
                broadCastIntent.putExtra(
                    CustomTabMainActivity.W,
                    intent!!.getStringExtra(CustomTabMainActivity.W)
                )
                broadCastIntent.addFlags(603979776)
                context3.startActivity(broadCastIntent)
                return
            }
          8 -> {
                (source as i8.f_2).m()
                return
            }
          // Any broadcast of this kind switches the quick-book lock screen into its waiting state,
          // without looking at the intent.
          9 -> {
                (source as QuickBookParkingLockActivity).showWaitingState(true)
                return
            }
          else -> {
                (source as w3.d_2).f(intent!!)
                return
            }
        }
    }

    /**
     * Registers this receiver for connectivity changes.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3)
            || Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        // The receiver is registered through the context reached from source, so this has to be
        // called before the connectivity branch sets source to null.
        val filter =
            IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (source as v_2).T.b.registerReceiver(this, filter)
    }
}
