/*
 * Formats four receipt fields with K5.c_2.P0 and hands them, with its W title, its S field, the
 * Function0 in second and the content lambda, to d5_2.c.
 */
package app.loyalty.ui

import G0.h0_2
import G0.o
import G5.d5_2
import T0.n_2

/** Piece of [LoyaltyScreenLambda] (kind 11), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object ReceiptSummaryPiece {
    fun render(first: Any?, second: Any?, lambda: Function<*>, composerObject: Any?, changed: Any?): Any? {
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        val composer = composerObject as o
        // Only the low two bits count: 2 with x() true skips to K(), and any other value renders.
        if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val receipt = firstValue as xc.b_2
            val title = receipt.W
            val firstAmount = K5.c_2.P0(receipt.a0)
            // The b0 text gets a leading minus, so a P0 result of "4.50" becomes "-4.50".
            val discount = String.format("-%s", K5.c_2.P0(receipt.b0))
            val secondAmount = K5.c_2.P0(receipt.e0)
            val thirdAmount = K5.c_2.P0(receipt.f0)
            val content = function as O0.c_2
            d5_2.c(
                title, receipt.S, firstAmount, discount, secondAmount, thirdAmount,
                secondValue as Function0<Unit>, content, composer, 0
            )
        }
        return Unit
        return Unit
    }
}
