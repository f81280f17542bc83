package app.core

import android.content.Context

/**
 * The user that crash reports name, and the requests that name them: a request that cannot run
 * yet waits here until [appContext] is known.
 */
class AppSetup private constructor() {
    private val pending = ArrayDeque<ServiceRequest>()

    /** The application context; setting it runs the requests that were waiting for it. */
    var appContext: Context? = null
        set(value) {
            field = value
            if (value != null) while (pending.isNotEmpty()) pending.removeFirst().runNow()
        }

    fun enqueue(request: ServiceRequest) {
        pending.addLast(request)
    }

    companion object {
        /** The member id of the last account saved, "" when it had none. */
        @Volatile
        var lastUserId: String? = null

        private val instance = AppSetup()

        fun getInstance(): AppSetup = instance
    }
}
