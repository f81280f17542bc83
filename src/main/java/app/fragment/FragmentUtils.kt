package app.fragment

import app.analytics.ProfileTracker
import com.posthog.PostHog

/** Screen tracking shared by the app's screens. */
object FragmentUtils {

    /** Records that the screen [screenName] was shown, with the member and the device taken from [tracker]. */
    @JvmStatic
    suspend fun trackScreen(tracker: ProfileTracker, screenName: String) {
        val properties = hashMapOf<String, Any>(
            "memberId" to tracker.memberIdSource.repository.getMemberId().toString(),
            "deviceID" to tracker.deviceIdSource.fetchInfo() as String,
        )
        PostHog.screen(screenName, properties)
    }
}
