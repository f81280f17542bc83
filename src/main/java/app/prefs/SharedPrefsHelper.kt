/*
 * Deletes a named SharedPreferences file and returns the platform's result.
 */
package app.prefs

import android.content.Context

internal object SharedPrefsHelper {

    @JvmStatic
    fun deletePrefs(context: Context, name: String): Boolean =
        context.deleteSharedPreferences(name)
}
