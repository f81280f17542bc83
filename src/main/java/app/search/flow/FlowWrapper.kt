@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search.flow

import app.compose.screens.InputMapper
import app.flow.ActionRunnable
import app.location.search.LocationSearchFragment
import app.select_location.SelectLocationFragment
import app.support.mapping.SupportRequest
import com.selvinor.select_coupon.SelectCouponsActivity
import coupon.CouponHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import retry.RetryPredicate
import selectvehicle.SelectVehicleFragment

/**
 * Flow whose collect behaviour is chosen by kind. arg must have the type that kind's branch casts
 * it to, or collect throws ClassCastException.
 */
class FlowWrapper(
    val source: Flow<Any?>,
    val arg: Any?,
    val kind: Int,
) : Flow<Any?> {

    /**
     * Builds a kind 3 wrapper, which runs block through ActionRunnable on every collection.
     */
    constructor(
        source: Flow<Any?>,
        block: suspend (FlowCollector<Any?>) -> Unit,
    ) : this(source, block, 3)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // kind selects which wrapped flow this instance stands for
        when (kind) {
            0 -> {
                val host = arg as SelectQuickBookLocationFragment
                source.collect(ActionRunnable(1, collector, host))
            }
            1 -> {
                // catch: hand an upstream failure to the handler
                val mapper = arg as SupportRequest
                // catchImpl returns the upstream exception, or null when the source completed
                // normally.
                val result = source.catchImpl(collector)
                result?.let { mapper.handle(collector, it) }
            }
            2 -> {
                // retry: re-collect while the predicate allows it
                val predicate = arg as RetryPredicate
                // attempt counts retries already made, so the first failure is offered to the
                // predicate with 0.
                var attempt = 0L
                var result = source.catchImpl(collector)
                while (result != null) {
                    if (predicate.shouldRetry(collector, result, attempt)) {
                        attempt++
                        result = source.catchImpl(collector)
                    } else {
                        // Once the predicate refuses, the latest failure propagates to whoever
                        // collected this flow.
                        throw result
                    }
                }
            }
            3 -> {
                val block = arg as suspend (FlowCollector<Any?>) -> Unit
                source.collect(ActionRunnable(collector, block))
            }
            4 -> {
                val host = arg as SelectLocationFragment
                source.collect(ActionRunnable(4, collector, host))
            }
            5 -> {
                val host = arg as SelectCouponsActivity
                source.collect(ActionRunnable(5, collector, host))
            }
            6 -> {
                val host = arg as InputMapper
                source.collect(ActionRunnable(8, collector, host))
            }
            7 -> {
                val host = arg as X2.r1_2
                source.collect(ActionRunnable(9, collector, host))
            }
            8 -> {
                val host = arg as LocationSearchFragment
                source.collect(ActionRunnable(10, collector, host))
            }
            9 -> {
                val host = arg as SelectVehicleFragment
                source.collect(ActionRunnable(11, collector, host))
            }
            else -> {
                // Every kind above 9, and any negative kind, lands here.
                val host = arg as CouponHost
                source.collect(ActionRunnable(13, collector, host))
            }
        }
    }
}
