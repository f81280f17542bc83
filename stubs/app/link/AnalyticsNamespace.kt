/*
 * Stand-in for the deep-link SDK's own settings store (the SDK is not served by any registry): the
 * device's flags for the SDK, kept in the app's shared preferences ("bnc_tracking_state" set means
 * tracking is off, so links are made at once rather than through the callback), and its log.
 */
package app.link

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class AnalyticsNamespace private constructor(private val preferences: SharedPreferences) {

    /** A stored flag; false when it was never set. */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    companion object {
        private const val PREFERENCES = "link_sdk_settings"

        fun getInstance(context: Context): AnalyticsNamespace =
            AnalyticsNamespace(context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))

        fun log(message: String) {
            Log.w("LinkSDK", message)
        }
    }
}
