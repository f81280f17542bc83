/*
 * Formats messages with String.format and sends them to Timber at a fixed priority, setting the
 * caller's tag before each call.
 */
package app.core

import android.util.Log
import timber.log.Timber

object Logger2 {

    fun logInfo(tag: String, message: String, vararg args: Any?) {
        // Timber.tag only affects the next log call on this thread, so it must come right before
        // log.
        Timber.tag(tag)
        Timber.log(Log.INFO, String.format(message, *args))
    }

    fun logDebug(tag: String, message: String, vararg args: Any?) {
        Timber.tag(tag)
        Timber.log(Log.DEBUG, String.format(message, *args))
    }

    fun logError(tag: String, message: String, vararg args: Any?) {
        Timber.tag(tag)
        Timber.log(Log.ERROR, String.format(message, *args))
    }

    fun warnPeripheralNotCached(tag: String, vararg args: Any?) {
        // The single %s takes the first vararg as the address.
        val message = "peripheral with address '%s' is not in the Bluetooth cache, hence connection may fail"
        Timber.tag(tag)
        Timber.log(Log.WARN, String.format(message, *args))
    }

}
