/*
 * Renders a general loyalty item for LoyaltyScreenLambda, built like the coupon piece. first is
 * the base modifier (T0.q_2), second the item (Md.a_2) and lambda the click callback. A Be.g_2 of
 * kind 6 over the callback and the item makes the column clickable, and a Fa.g_2 of kind 2 draws
 * the item.
 */
package app.loyalty.ui

import C0.c3_2
import G0.h0_2
import G0.o
import T0.n_2
import T0.q_2

/** Piece of [LoyaltyScreenLambda] (kind 3), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyListItemPiece {
    fun render(first: Any?, second: Any?, lambda: Function<*>, composerObject: Any?, changed: Any?): Any? {
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        val composer = composerObject as o
        // A changed value that is not a Number throws ClassCastException here. With changed 2 the
        // masked value is 2, and if composer.x() is true only K() runs; 0, 1 or 3 emit the item.
        if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(1989233433)
            val onItemClick = function as Function1<Any?, Unit>
            val callbackChanged = composer.f(onItemClick)
            // Same remember rule as the coupon branch, with loyaltyItem captured instead.
            val loyaltyItem = secondValue as Md.a_2
            val invalid = callbackChanged or composer.f(loyaltyItem)
            var remembered = composer.G()
            if (invalid || remembered === emptyMarker) {
                remembered = Be.g_2(6, onItemClick, loyaltyItem)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.p(false)
            // The click handler and the content share the same loyaltyItem, so a tap always
            // reports the item that was drawn in that pass.
            c3_2.d(
                l4.j_2.v(
                    androidx.compose.foundation.d_2.b(firstValue as q_2, false, null, onClick, 7),
                    "ColumnLoyaltyListItem"
                ), null, null, null, O0.h_2.b(1646685305, Fa.g_2(loyaltyItem, 2), composer),
                composer, 24576, 14
            )
        }
        return Unit
        return Unit
    }
}
