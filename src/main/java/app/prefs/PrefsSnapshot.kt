/*
 * Copies a SharedPreferences store into an ordered map, optionally limited to chosen keys.
 */
package app.prefs

import android.content.SharedPreferences

internal class PrefsSnapshot(
    private val prefs: SharedPreferences,
    private val keys: Set<String>?,
) {
    fun snapshot(): LinkedHashMap<Any?, Any?> {
        val filtered = LinkedHashMap<Any?, Any?>()
        for ((key, value) in prefs.all) {
            // A null key set keeps every entry
            if (keys?.contains(key) ?: true) {
                filtered[key] = value
            }
        }
        val result = LinkedHashMap<Any?, Any?>(filtered.size)
        for ((k, v) in filtered) {
            // String-set values become lists, so the snapshot never shares the Set instances
            // returned by prefs.all.
            val copyValue = if (v is Set<*>) {
                v.toList()
            } else {
                v
            }
            result[k] = copyValue
        }
        return result
    }
}
