/*
 * Gives Bluetooth peripheral listeners empty default hooks for discovery, connection and bond
 * changes, so subclasses override only the events they need. The companion bundles a callable with
 * its executor, tracer and label and hands it off.
 */
package app.core

import G5.E7_2
import O2.G_2
import app.bluetooth.BleGatt
import app.bluetooth.GattTask
import java.util.concurrent.Executor
import p3.E_2
import p3.F_2

abstract class PeripheralCallback {

    open fun onPeripheralFound(peripheral: BleGatt) {
    }

    open fun onPeripheralConnectionChanged(peripheral: BleGatt, status: GattTask) {
    }

    open fun onPeripheralBondChanged(peripheral: BleGatt, status: GattTask) {
    }

    companion object {
        fun startTrace(
            tracer: F_2,
            label: String,
            executor: Executor,
            callable: () -> Unit
        ): F_2 {
            val state = G_2(F_2.c)
            E7_2.a(E_2(executor, tracer, label, callable, state))
            // Returns a new instance, not the tracer that was passed in.
            return F_2()
        }
    }
}
