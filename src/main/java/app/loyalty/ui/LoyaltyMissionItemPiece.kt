/*
 * Renders one mission row from an untyped mission and item callback. A click handler from t_2 is
 * kept while both stay unchanged. c3_2.d gets a modifier built from first, that handler and a tag
 * string, plus a content lambda made from the mission and the callback.
 */
package app.loyalty.ui

import C0.c3_2
import Fd.t_2
import G0.h0_2
import G0.o
import T0.n_2
import T0.q_2

/** Piece of [LoyaltyScreenLambda] (kind 2), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyMissionItemPiece {
    fun render(first: Any?, second: Any?, lambda: Function<*>, composerObject: Any?, changed: Any?): Any? {
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        val composer = composerObject as o
        // Only a value of 2 in the low two bits (for example changed 2 or 6) lets composer.x()
        // decide on skipping. The values 0, 1 and 3 always render.
        if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(42195188)
            val onItemClick = function as Function1<Any?, Unit>
            val callbackChanged = composer.f(onItemClick)
            val mission = secondValue as Hd.a_2
            // Using or evaluates both composer.f calls, unlike ||. The handler is rebuilt if the
            // callback or the mission changed, or if the slot still holds emptyMarker.
            val invalid = callbackChanged or composer.f(mission)
            var remembered = composer.G()
            if (invalid || remembered === emptyMarker) {
                remembered = t_2(onItemClick, mission, 0)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.p(false)
            c3_2.d(
                l4.j_2.v(
                    androidx.compose.foundation.d_2.b(firstValue as q_2, false, null, onClick, 7),
                    "ColumnLoyaltyListMissionItem"
                ), null, null, null,
                O0.h_2.b(1923540269, Cc.j_2(3, mission as Any, onItemClick as Any), composer), composer,
                24576, 14
            )
        }
        return Unit
        return Unit
    }
}
