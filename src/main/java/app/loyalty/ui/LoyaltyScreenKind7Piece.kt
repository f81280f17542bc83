/*
 * Passes through to H5.m_2.b after the skip check. It casts the lambda to a one-argument callback,
 * first to a no-argument callback and second to a String.
 */
package app.loyalty.ui

import G0.h0_2
import G0.o
import T0.n_2

/** Piece of [LoyaltyScreenLambda] (kind 7), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyScreenKind7Piece {
    fun render(first: Any?, second: Any?, lambda: Function<*>, composerObject: Any?, changed: Any?): Any? {
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        val composer = composerObject as o
        if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            // The flags are passed as 0 and nothing is remembered, so every call that is not
            // skipped reaches H5.m_2.b with fresh casts.
            H5.m_2.b(
                function as Function1<Any?, Unit>, firstValue as Function0<Unit>, secondValue as String,
                composer, 0
            )
        }
        return Unit
        return Unit
    }
}
