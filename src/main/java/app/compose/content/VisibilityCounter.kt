/*
 * Collects count events into a shared IntRef. It updates CountState.visible and calls
 * CountNotifier only when the count crosses between zero or below and above zero.
 */
package app.compose.content

import events.CountDecrementEvent
import events.CountEvent
import events.CountIncrementEvent
import events.CountResetEvent
import app.parking.flow.FlowCollector
import node.CountNotifier
import kotlin.jvm.internal.Ref

class VisibilityCounter(val count: Ref.IntRef, val state: CountState) : FlowCollector<CountEvent> {

    override suspend fun emit(event: CountEvent) {
        when (event) {
            is CountIncrementEvent -> count.element++
            is CountDecrementEvent -> count.element--
            is CountResetEvent -> count.element = 0
        }
        // Example: a count of 1 that is decremented gives 0, so visible becomes false. A negative
        // count also reads as not visible.
        val newVisible = count.element > 0
        if (state.visible != newVisible) {
            state.visible = newVisible
            CountNotifier.notify(state)
        }
    }

}
