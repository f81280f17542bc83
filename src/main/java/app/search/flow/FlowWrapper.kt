/*
 * Wraps an upstream flow and relays it when collected. Each upstream value goes to an
 * ActionRunnable that kind selects, and that runnable gets the downstream collector and the host
 * passed as arg. Kinds 0 and 4 are handled, and any other kind throws IllegalArgumentException at
 * collection time rather than at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search.flow

import app.compose.screens.InputMapper
import app.flow.ActionRunnable
import app.location.search.LocationSearchFragment
import app.select_location.SelectLocationFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import selectvehicle.SelectVehicleFragment

class FlowWrapper(
    val source: Flow<Any?>,
    val arg: Any?,
    val kind: Int,
) : Flow<Any?> {

    constructor(
        source: Flow<Any?>,
        block: suspend (FlowCollector<Any?>) -> Unit,
    ) : this(source, block, 3)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // kind selects which wrapped flow this instance stands for
        when (kind) {
            0 -> {
                // For kind 0, arg has to be the quick-book fragment, or this cast throws
                // ClassCastException.
                val host = arg as SelectQuickBookLocationFragment
                source.collect(ActionRunnable(1, collector, host))
            }
            4 -> {
                val host = arg as SelectLocationFragment
                source.collect(ActionRunnable(4, collector, host))
            }
            else -> throw IllegalArgumentException("no search flow of kind $kind in the build")
        }
    }
}
