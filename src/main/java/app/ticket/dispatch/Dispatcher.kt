/*
 * Reports whether the repository held in value returns non-empty state text; a volatile companion
 * slot holds one shared instance.
 */
package app.ticket.dispatch

import app.account.AppStateRepository

class Dispatcher(var value: Any?) {

    constructor() : this(null)

    suspend fun hasContent(): Boolean {
        // The cast throws when value is null or not an AppStateRepository; a null or empty result
        // yields false.
        val text = (value as AppStateRepository).queryState() as CharSequence?
        return !(text == null || text.length == 0)
    }

    companion object {
        @Volatile var instance: Dispatcher? = null
    }
}
