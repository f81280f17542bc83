/*
 * Renders a coupon entry for LoyaltyScreenLambda. first is the base modifier (T0.q_2), second the
 * coupon (Gd.a_2) and lambda the item-click callback. A Be.g_2 of kind 5 makes the column
 * clickable, and a Fa.g_2 of kind 1 over the same coupon draws its content.
 */
package app.loyalty.ui

import C0.c3_2
import G0.h0_2
import G0.o
import T0.n_2
import T0.q_2

/** Piece of [LoyaltyScreenLambda] (kind 1), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyCouponItemPiece {
    fun render(first: Any?, second: Any?, lambda: Function<*>, composerObject: Any?, changed: Any?): Any? {
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        val composer = composerObject as o
        // With changed 2 the low two bits give 2, so if composer.x() is true only K() runs. Values
        // 0, 1 or 3 fall through and emit the item.
        if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-1476114832)
            val onItemClick = function as Function1<Any?, Unit>
            // The click lambda captures onItemClick and coupon, so it is rebuilt when
            // either changes.
            val callbackChanged = composer.f(onItemClick)
            val coupon = secondValue as Gd.a_2
            val invalid = callbackChanged or composer.f(coupon)
            var remembered = composer.G()
            if (invalid || remembered === emptyMarker) {
                remembered = Be.g_2(5, onItemClick, coupon)
                composer.a0(remembered)
            }
            val onClick = remembered as Function0<Unit>
            composer.p(false)
            // The click handler and the content both use the same coupon instance, so the drawn
            // coupon and the one passed on tap never differ within a pass.
            c3_2.d(
                l4.j_2.v(
                    androidx.compose.foundation.d_2.b(firstValue as q_2, false, null, onClick, 7),
                    "ColumnLoyaltyListCouponItem"
                ), null, null, null,
                O0.h_2.b(102323467, Fa.g_2(coupon, 1), composer), composer, 24576, 14
            )
        }
        return Unit
        return Unit
    }
}
