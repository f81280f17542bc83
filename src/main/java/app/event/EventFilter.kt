/*
 * Holds global filter state as Java-visible static fields and prunes event lists in place against
 * the blocked ids.
 */
package app.event

import app.events.Event

object EventFilter {

    @JvmField
    var filterEnabled: Boolean = false

    @JvmField
    val pendingEvents: ArrayList<Event> = ArrayList()

    @JvmField
    val blockedIds: HashSet<Any> = HashSet()

    // Drops events whose id is blocked, only while filtering is enabled.
    @JvmStatic
    fun removeBlockedEvents(events: ArrayList<Event>) {
        if (!filterEnabled) return
        // Removing through the iterator lets the list shrink during the walk without a
        // ConcurrentModificationException.
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (blockedIds.contains(event.id)) {
                iterator.remove()
            }
        }
    }
}
