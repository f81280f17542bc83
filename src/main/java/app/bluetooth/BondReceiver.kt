/*
 * Reacts to Bluetooth broadcasts for one BleGatt peripheral and ignores any device whose address
 * differs. With kind 0 it follows bond state changes: bonding and bonded each launch a job on the
 * peripheral's scope, and bonded may also start service discovery. Reaching no bond reports either
 * a failed attempt or a lost bond, then disconnects. With any other kind it handles pairing
 * requests: it logs the variant and, for PIN pairing, supplies a PIN stored in the BleConnector
 * and aborts the broadcast.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.Logger2
import app.textutil.StringEqualityHelper
import kotlinx.coroutines.launch

/**
 * Watches bond state changes (kind 0) or pairing requests (any other kind)
 * for the device of [peripheral].
 */
class BondReceiver(val peripheral: BleGatt, val kind: Int) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // A missing action or device ends handling without logging. Devices with other
                // addresses are dropped before the action is checked.
                val action = intent.action ?: return
                val device = intent.getParcelableExtra<BluetoothDevice>(
                    BluetoothDevice.EXTRA_DEVICE,
                ) ?: return
                if (!StringEqualityHelper.areEqual(device.address, peripheral.address)) return
                if (action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) return
                // Int.MIN_VALUE marks a missing extra. As the new state it matches no branch, so
                // nothing happens. As the previous state it sends BOND_NONE to the bond-lost
                // branch.
                val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)
                val previous =
                    intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, Int.MIN_VALUE)
                when (state) {
                    BluetoothDevice.BOND_BONDING -> {
                        Logger2.logDebug(
                            BleGatt.TAG,
                            "starting bonding with '%s' (%s)",
                            peripheral.name,
                            peripheral.address,
                        )
                        peripheral.scope.launch(
                            block = BondingStartedJob(peripheral, state),
                        )
                    }

                    BluetoothDevice.BOND_BONDED -> {
                        Logger2.logDebug(
                            BleGatt.TAG,
                            "bonded with '%s' (%s)",
                            peripheral.name,
                            peripheral.address,
                        )
                        peripheral.scope.launch(
                            block = BondedJob(peripheral, state),
                        )
                        // Discovery starts only when the GATT has no services and discovery has
                        // not finished. A null gatt counts as having no services. The job is kept
                        // in discoverJob so a later bond loss can cancel it.
                        if (peripheral.gatt?.services.orEmpty().isEmpty() &&
                            !peripheral.servicesDiscovered
                        ) {
                            peripheral.discoverJob = peripheral.discoveryScope.launch(
                                block = DiscoverServicesTask(peripheral),
                            )
                        }
                    }

                    BluetoothDevice.BOND_NONE -> {
                        // A drop to no bond straight from bonding means the pairing attempt
                        // failed. Any other previous state means an existing bond was lost.
                        if (previous == BluetoothDevice.BOND_BONDING) {
                            Logger2.logError(
                                BleGatt.TAG,
                                "bonding failed for '%s', disconnecting device",
                                peripheral.name,
                            )
                            peripheral.scope.launch(block = BondFailedJob(peripheral))
                        } else {
                            Logger2.logError(BleGatt.TAG, "bond lost for '%s'", peripheral.name)
                            peripheral.bondLost = true
                            // Any running service discovery is cancelled before the lost-bond job
                            // is launched.
                            peripheral.discoverJob?.cancel()
                            peripheral.discoverJob = null
                            peripheral.scope.launch(block = BondLostJob(peripheral))
                        }
                        // disconnect is called right after launch returns, so it does not wait for
                        // the launched jobs.
                        peripheral.disconnect()
                    }
                }
            }

            else -> {
                val device = intent.getParcelableExtra<BluetoothDevice>(
                    BluetoothDevice.EXTRA_DEVICE,
                ) ?: return
                if (!StringEqualityHelper.areEqual(device.address, peripheral.address)) return
                // When the extra is absent, BluetoothDevice.ERROR is used, and it is named UNKNOWN
                // below.
                val variant = intent.getIntExtra(
                    BluetoothDevice.EXTRA_PAIRING_VARIANT,
                    BluetoothDevice.ERROR,
                )
                val variantName = when (variant) {
                    BluetoothDevice.PAIRING_VARIANT_PIN -> "PAIRING_VARIANT_PIN"
                    1 -> "PAIRING_VARIANT_PASSKEY"
                    BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION -> ("PAIRING_VARIANT_PASSKEY_CONFIRMATION")
                    3 -> "PAIRING_VARIANT_CONSENT"
                    4 -> ("PAIRING_VARIANT_DISPLAY_PASSKEY")
                    5 -> "PAIRING_VARIANT_DISPLAY_PIN"
                    6 -> ("PAIRING_VARIANT_OOB_CONSENT")
                    else -> "UNKNOWN"
                }
                Logger2.logDebug(BleGatt.TAG, "pairing request received: %s (%s)", variantName, variant)
                if (variant == BluetoothDevice.PAIRING_VARIANT_PIN) {
                    // The cast throws ClassCastException when the handler target is not a
                    // BleConnector. With no PIN stored for this address, the method returns and
                    // the broadcast is not aborted.
                    val connector = peripheral.handler.target as BleConnector
                    val pin = connector.pins[peripheral.address] ?: return
                    Logger2.logDebug(
                        BleGatt.TAG,
                        "setting PIN code for this peripheral using '%s'",
                        "****",
                    )
                    // The PIN is passed as bytes in the default charset, and the log above masks
                    // it. abortBroadcast stops this ordered broadcast from reaching lower-priority
                    // receivers.
                    device.setPin(pin.toByteArray())
                    abortBroadcast()
                }
            }
        }
    }
}
