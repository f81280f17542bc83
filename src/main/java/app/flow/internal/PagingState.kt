/*
 * Rebuilds the current paging view by folding paging events into a deque of pages, two placeholder
 * counts and the latest source and mediator load states. applyEvent must receive events in the
 * order they were produced, because prepend and append events grow or shrink opposite ends of the
 * deque. snapshot then replays that accumulated state as a single event, so a consumer can start
 * from the present view instead of the full event history.
 */
package app.flow.internal

import app.util.ListUtils
import app.work.AccountApi

internal class PagingState<T : Any> {
    val pages = ArrayDeque<ViewportPage<T>>()
    var placeholdersBefore = 0
    var placeholdersAfter = 0
    val loadStates = AccountApi(21, 0.toByte())
    var refreshState: LoadStates? = null
    /**
     * Stays false until the first event arrives, so snapshot returns an empty list rather than an
     * event describing an empty state.
     */
    var started = false

    fun applyEvent(event: PagingEvent<T>) {
        started = true
        var i: Int
        val pages = pages
        val states = loadStates
        var j: Int
        when {
            event is PagingEvent.InsertEvent -> {
                states.setLoadStates(event.sourceStates)
                refreshState = event.mediatorStates
                j = event.placeholdersBefore
                i = event.placeholdersAfter
                val list = event.pages
                // Load type ordinals: 0 refresh, 1 prepend, 2 append
                when (event.loadType.ordinal) {
                    // A refresh replaces every page and both placeholder counts.
                    0 -> {
                        pages.clear()
                        placeholdersAfter = i
                        placeholdersBefore = j
                        pages.addAll(list)
                    }
                    // A prepend updates only the leading placeholder count. The trailing count is
                    // kept.
                    1 -> {
                        placeholdersBefore = j
                        val lastIndex = list.size - 1
                        // Pages are inserted in reverse so they keep their order. For example,
                        // [p1, p2] ends up as p1, p2 ahead of the old pages, not p2, p1.
                        for (i in lastIndex downTo 0) {
                            pages.addFirst(list[i])
                        }
                    }
                    2 -> {
                        placeholdersAfter = i
                        pages.addAll(list)
                    }
                }
            }
            event is PagingEvent.DropEvent -> {
                val loadType = event.loadType
                i = event.placeholdersRemaining
                // Only the dropped end's load state is reset to not loading. The other states are
                // kept.
                states.setLoadState(loadType, LoadedState.NOT_LOADING)
                when (loadType.ordinal) {
                    1 -> {
                        placeholdersBefore = i
                        // pageCount pages are removed from the front. removeFirst throws if the
                        // deque holds fewer pages than that.
                        j = event.pageCount()
                        i = 0
                        while (i < j) {
                            pages.removeFirst()
                            i++
                        }
                    }
                    2 -> {
                        placeholdersAfter = i
                        j = event.pageCount()
                        i = 0
                        while (i < j) {
                            pages.removeLast()
                            i++
                        }
                    }
                    else -> {
                        // Dropping with the refresh type is rejected, because a refresh has no end
                        // to trim.
                        throw IllegalArgumentException("Page drop type must be prepend or append")
                    }
                }
            }
            event is PagingEvent.LoadStateEvent -> {
                states.setLoadStates(event.sourceStates)
                refreshState = event.mediatorStates
            }
            event is PagingEvent.ResetEvent -> {
                pages.clear()
                placeholdersBefore = 0
                placeholdersAfter = 0
                // A reset discards all pages and placeholders and keeps one page built from the
                // event's data.
                pages.addLast(ViewportPage(0, event.data))
            }
        }
    }

    fun snapshot(): List<PagingEvent<T>> {
        if (!started) {
            return emptyList()
        }
        val events = ArrayList<PagingEvent<T>>()
        // The combined load states are read at snapshot time, so they include the most recent drop
        // or state event.
        val combined = loadStates.currentStates()
        if (!pages.isEmpty()) {
            events.add(
                FlowBuilders.createInsertEvent(
                    ListUtils.toList(pages),
                    placeholdersBefore,
                    placeholdersAfter,
                    combined,
                    refreshState
                )
            )
        } else {
            // With no pages, an insert would carry nothing, so only the load states are emitted.
            events.add(PagingEvent.LoadStateEvent(combined, refreshState))
        }
        return events
    }
}
