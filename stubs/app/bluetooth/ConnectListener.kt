package app.bluetooth

import errors.BleException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** STAND-IN (BLE library, see [BleConnector]): resumes [continuation] when a connect ends (kind 1: a lock's). */
class ConnectListener(val continuation: Continuation<Unit>, val kind: Int) {
    fun onConnected() = continuation.resume(Unit)

    fun onFailed(e: BleException) = continuation.resumeWithException(e)
}
