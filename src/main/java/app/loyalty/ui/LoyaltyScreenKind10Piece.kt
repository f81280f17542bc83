/*
 * Passes straight through to H2_2.c after the usual skip check. It reads the r flag of first and
 * hands it over with second and the lambda as two no-argument callbacks.
 */
package app.loyalty.ui

import G0.h0_2
import G0.o
import H5.H2_2
import T0.n_2

/** Piece of [LoyaltyScreenLambda] (kind 10), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyScreenKind10Piece {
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
            // first must be an ab.l_2, and second and the lambda must both be Function0 values;
            // any other value makes a cast throw.
            val flag = (firstValue as ab.l_2).r
            H2_2.c(0, composer, secondValue as Function0<Unit>, function as Function0<Unit>, flag)
        }
        return Unit
        return Unit
    }
}
