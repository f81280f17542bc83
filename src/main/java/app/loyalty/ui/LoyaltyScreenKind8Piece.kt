/*
 * Renders only a header with a fixed title. K5.c_2.g gets actions built by Qa.k_2 from second and
 * the lambda, and a navigation handler wrapped around first that is kept while first is unchanged.
 */
package app.loyalty.ui

import G0.h0_2
import G0.o
import T0.n_2
import app.onboarding.l0_2

/** Piece of [LoyaltyScreenLambda] (kind 8), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyScreenKind8Piece {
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
            val title = l0_2.i(2131952688, composer)
            val actions: O0.c_2 = O0.h_2.b(
                113824510,
                Qa.k_2(secondValue as Function0<Unit>, function as Function0<Unit>, 1),
                composer
            )
            // Group key -385498731 opens here. composer.p(false) closes it once the handler is
            // resolved, on both the rebuild and the reuse path.
            composer.Q(-385498731)
            val onBack = firstValue as Function0<Unit>
            val callbackChanged = composer.f(onBack)
            var remembered = composer.G()
            if (callbackChanged || remembered === emptyMarker) {
                // Ud.j_2 gets 6 here; the close handler in the kind 9 piece uses the same wrapper
                // with 8.
                remembered = Ud.j_2(onBack, 6)
                composer.a0(remembered)
            }
            val onNavigationClick = remembered as Function0<Unit>
            composer.p(false)
            K5.c_2.g(null, title, null, null, actions, false, null, 0L, onNavigationClick, composer, 24576, 237)
        }
        return Unit
        return Unit
    }
}
