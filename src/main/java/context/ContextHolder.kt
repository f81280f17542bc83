package context

import android.content.Context
import app.InstallationIdProvider

/**
 * Holds a context and an optional [InstallationIdProvider].
 */
class ContextHolder(
    /**
     * The held context.
     */
    val context: Context
) {
    /**
     * Optional [InstallationIdProvider]; null until assigned.
     */
    var service: InstallationIdProvider? = null
}
