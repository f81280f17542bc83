/*
 * Cancels a peripheral's pending autoconnect or its live connection, and suspends until the l_2
 * callback wrapping the continuation resumes it. Queued addresses are handed to a launched n_2
 * block; addresses known to h or g instead store the callback in central.f before peripheral.b()
 * is called.
 */
package app.ble

import C3.Z_2
import C3.h_2
import C3.l_2
import C3.n_2
import G5.y0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.lock.protocol.LockProtocol
import kotlin.coroutines.suspendCoroutine

/** Cancels an ongoing connection attempt or terminates an existing connection. */
suspend fun cancelConnectionCoroutine(state: LockProtocol, peripheral: h_2) {
    // With no Z_2 context the function returns without suspending.
    val central = state.context as Z_2?
    if (central != null) {
        suspendCoroutine<Unit> { continuation ->
            val callback = l_2(continuation, 0)
            val address = peripheral.i()
            val reconnectAddresses = central.j
            val unconnected = central.h
            if (reconnectAddresses.contains(address)) {
                // Peripheral is waiting for autoconnect: drop it from the pending lists
                reconnectAddresses.remove(address)
                unconnected.remove(address)
                central.h()
                y0_2.a(Z_2.D, "cancelling autoconnect for %s", address)
                central.b.launch(block = n_2(callback, peripheral, null) as suspend CoroutineScope.() -> Unit)
                // f() runs only while other addresses stay queued.
                if (reconnectAddresses.size > 0) {
                    central.f()
                }
            } else {
                // Unknown addresses throw inside the suspendCoroutine block, so the exception
                // reaches the caller instead of leaving it suspended.
                if (!unconnected.containsKey(address) && !central.g.containsKey(address)) {
                    y0_2.c(Z_2.D, "cannot cancel connection to unknown peripheral %s", address)
                    throw IllegalArgumentException("tyring to disconnect peripheral outside of library")
                }
                central.f = callback
                peripheral.b()
            }
        }
    }
}
