package app.search.flow

// Kinds 1-3, 5-9 and else of FlowWrapper.collect (FlowWrapper.kt), moved here unchanged with the imports only they
// use: the steps they hand on to (app.flow.ActionRunnable kinds 5-13 and the (collector, block) form, SupportRequest,
// RetryPredicate, CouponHost) are in no file yet. Kinds 0 and 4 (the search fields of the quick-book and the manual
// ticket entry's location pickers) stay in FlowWrapper.kt; put a kind back into its when once its names compile.
// This file stays out of the build.

import app.support.mapping.SupportRequest
import com.selvinor.select_coupon.SelectCouponsActivity
import coupon.CouponHost
import retry.RetryPredicate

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
