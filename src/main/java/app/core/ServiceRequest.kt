package app.core

import android.content.Context
import io.sentry.Sentry
import io.sentry.protocol.User

/**
 * Names [userId] as the user of the crash reports sent from now on.
 */
class ServiceRequest(val context: Context?, val userId: String) {
    var isRunning = false
        private set

    /** The crash reporter needs no context of its own, so a request can always run. */
    fun canRun(context: Context?): Boolean = true

    fun runNow() {
        isRunning = true
        Sentry.setUser(User().apply { id = userId })
        isRunning = false
    }
}
