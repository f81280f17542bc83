/*
 * Holds up to three captured values and a variant number, and when invoked as a two-argument
 * function it hands them to one of thirteen render helpers chosen by that number. Each constructor
 * only fills the four fields; invoke reads them and delegates all rendering. The composer object
 * and change flags passed to invoke go straight through to the chosen helper, whose return value
 * becomes the result.
 */
@file:Suppress("UNCHECKED_CAST")

package app.loyalty.ui

import Ac.s_2
import C0.K3_2
import C0.N4_2
import C0.O4_2
import C0.X2_2
import C0.c3_2
import C0.v4_2
import Fd.t_2
import Fd.z_2
import G0.e1_2
import G0.g0_2
import G0.h0_2
import G0.o
import G0.s0_2
import G5.B0_2
import G5.T7_2
import G5.U7_2
import G5.d5_2
import G5.o7_2
import H5.H2_2
import T0.n_2
import T0.q_2
import T0.r_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import n0.v_2
import n0.x_2
import app.onboarding.l0_2
import q1.J_2
import app.useractivity.H_2

/**
 * Composable content lambda shared by several screens; [variant] selects which content is emitted,
 * [first], [second] and [lambda] hold the values captured for that content.
 */
class LoyaltyScreenLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 through 11 each map to their own piece, and any other value,
     * such as 12 or -1, falls through to the else piece.
     */
    @JvmField
    val variant: Int

    /**
     * Always passed as the first argument to the chosen render helper, so its meaning depends on
     * which constructor filled it.
     */
    @JvmField
    val first: Any?

    @JvmField
    val lambda: Function<*>

    /**
     * Always passed as the second render argument, after first and before lambda.
     */
    @JvmField
    val second: Any?

    constructor(modifier: q_2, onClick: Function1<*, *>, item: Fd.k_2, variant: Int) {
        this.variant = variant
        this.first = modifier
        this.lambda = onClick
        this.second = item
    }

    /**
     * Every branch returns the helper's result directly; for example variant 11 returns whatever
     * ReceiptSummaryPiece.render yields.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        when (variant) {
            0 -> return PromotionCodeFormPiece.render(first, second, lambda, composerObject, changed)
            1 -> return LoyaltyCouponItemPiece.render(first, second, lambda, composerObject, changed)
            2 -> return LoyaltyMissionItemPiece.render(first, second, lambda, composerObject, changed)
            3 -> return LoyaltyListItemPiece.render(first, second, lambda, composerObject, changed)
            4 -> return LoyaltyScreenKind4Piece.render(first, second, lambda, composerObject, changed)
            5 -> return LoyaltyScreenKind5Piece.render(first, second, lambda, composerObject, changed)
            6 -> return LoyaltyScreenKind6Piece.render(first, second, lambda, composerObject, changed)
            7 -> return LoyaltyScreenKind7Piece.render(first, second, lambda, composerObject, changed)
            8 -> return LoyaltyScreenKind8Piece.render(first, second, lambda, composerObject, changed)
            9 -> return LoyaltyScreenKind9Piece.render(first, second, lambda, composerObject, changed)
            10 -> return LoyaltyScreenKind10Piece.render(first, second, lambda, composerObject, changed)
            11 -> return ReceiptSummaryPiece.render(first, second, lambda, composerObject, changed)
            else -> return LoyaltyScreenElsePiece.render(first, second, lambda, composerObject, changed)
        }
    }

    /**
     * General form: the caller supplies the variant, so the same values can feed any of the
     * branches.
     */
    constructor(first: Any?, second: Any?, function: Function<*>, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.lambda = function
    }

    /**
     * Fixes variant to 7, so invoke always routes to LoyaltyScreenKind7Piece with action as first
     * and text as second.
     */
    constructor(callback: Function1<*, *>, action: Function0<*>, text: String) {
        this.variant = 7
        this.lambda = callback
        this.first = action
        this.second = text
    }
}
