package utils

import app.analytics.ProfileTracker

/** Screen and action tracking shared by the app's screens. */
object FragmentUtils {

    /** Sends the analytics event [name] with [props], the member and the device added by [tracker]. */
    @JvmStatic
    suspend fun trackEvent(tracker: ProfileTracker, name: String, props: Map<String, Any?> = emptyMap()) {
        tracker.track(name, props)
    }
}
