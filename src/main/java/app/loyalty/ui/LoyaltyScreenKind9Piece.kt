/*
 * Builds a centered column with full width fraction and padding. It holds a close control aligned
 * to the end, an image, two localized strings and a box. The box shows X2_2.a while the items
 * state's b flag is true, and an I8.j_2.e list otherwise. Two nodes open, the column and then the
 * box, and the two composer.p(true) calls at the end close them. The node setters are kept in
 * locals so the box can reuse them.
 */
package app.loyalty.ui

import C0.N4_2
import C0.O4_2
import C0.X2_2
import C0.v4_2
import G0.h0_2
import G0.o
import G0.s0_2
import G5.U7_2
import T0.n_2
import T0.q_2
import T0.r_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import n0.v_2
import n0.x_2
import app.onboarding.l0_2
import q1.J_2

/** Piece of [LoyaltyScreenLambda] (kind 9), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyScreenKind9Piece {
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
            // Resource id 2131166022 sets the column padding and the first two w8.e_2.e gaps. Id
            // 2131166029 sets the gap before the second string and the list spacing.
            val columnModifier: q_2 = androidx.compose.foundation.layout.d_2.c(
                androidx.compose.foundation.layout.a_2.h(modifier, q0.o.c(2131166022, composer)),
                1.0f
            )
            val centerAlignment: T0.g_2 = T0.b_2.n
            // The flag 48 goes with the center alignment T0.b_2.n. The other column pieces pass 0
            // with T0.b_2.m.
            val measurePolicy: x_2 = v_2.a(n0.j_2.c, centerAlignment, composer, 48)
            val compoundKeyHash = composer.P
            val localMap: s0_2 = composer.m()
            val materializedModifier: q_2 = r_2.d(composer, columnModifier)
            val nodeFactory: s1.k_2 = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            val setMeasurePolicy: s1.j_2 = s1.l_2.f
            G0.v_2.B(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap: s1.j_2 = s1.l_2.e
            G0.v_2.B(composer, localMap, setLocalMap)
            val setCompoundKeyHash: s1.j_2 = s1.l_2.g
            if (composer.O || composer.G() != compoundKeyHash) {
                b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            val setModifier: s1.j_2 = s1.l_2.d
            G0.v_2.B(composer, materializedModifier, setModifier)
            val endAlignment: T0.g_2 = T0.b_2.o
            val element = HorizontalAlignElement(endAlignment)
            val closeText = l0_2.i(2131952593, composer)
            composer.Q(-1917592937)
            val onClose = firstValue as Function0<Unit>
            val callbackChanged = composer.f(onClose)
            var rememberedClose = composer.G()
            // The close handler wraps first through Ud.j_2 with 8. It is rebuilt only when first
            // changed or the slot holds emptyMarker.
            if (callbackChanged || rememberedClose === emptyMarker) {
                rememberedClose = Ud.j_2(onClose, 8)
                composer.a0(rememberedClose)
            }
            val onCloseClick = rememberedClose as Function0<Unit>
            composer.p(false)
            // HorizontalAlignElement(endAlignment) is passed as the first argument, so this
            // element uses T0.b_2.o even though the column itself is centered.
            U7_2.a(element, null, false, closeText, null, 0, false, onCloseClick, composer, 0, 118)
            w8.e_2.e(2131166022, composer, modifier, composer)
            val imageModifier: q_2 = androidx.compose.foundation.layout.a_2.d(
                androidx.compose.foundation.layout.d_2.d(modifier, 1.0f),
                2.5f
            )
            l4.j_2.a(q0.i_2.j(2131231210, composer, 0), null, imageModifier, null, null, 0.0f, null, composer, 432, 120)
            w8.e_2.e(2131166022, composer, modifier, composer)
            // The first string takes its style from field b of the value composer.k reads for
            // O4_2.a. The second string uses V8.e_2.a(composer) instead.
            v4_2.b(
                l0_2.i(2131952751, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, (composer.k(O4_2.a) as N4_2).b, composer, 0, 0, 65534
            )
            w8.e_2.e(2131166029, composer, modifier, composer)
            v4_2.b(
                l0_2.i(2131952435, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, V8.e_2.a(composer), composer, 0, 0, 65534
            )
            val boxModifier: q_2 = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
            val boxMeasurePolicy: J_2 = n0.o.e(T0.b_2.a, false)
            val boxKeyHash = composer.P
            val boxLocalMap: s0_2 = composer.m()
            val boxMaterializedModifier: q_2 = r_2.d(composer, boxModifier)
            // The box node reuses nodeFactory and the column's setter locals, in the same order:
            // policy, local map, key hash, modifier.
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, boxMeasurePolicy, setMeasurePolicy)
            G0.v_2.B(composer, boxLocalMap, setLocalMap)
            if (composer.O || composer.G() != boxKeyHash) {
                b4.e_2.B(boxKeyHash, composer, boxKeyHash, setCompoundKeyHash)
            }
            G0.v_2.B(composer, boxMaterializedModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val itemsState = secondValue as Xb.i_2
            // Each branch opens its own group key with composer.Q and closes it with
            // composer.p(false) before the branch ends.
            if (itemsState.b) {
                // Still loading: show a progress indicator above the center.
                composer.Q(-1536855615)
                X2_2.a(boxScope.a(modifier, T0.i_2(0.0f, -0.8f)), 0L, 0.0f, 0L, 0, composer, 0, 30)
                composer.p(false)
            } else {
                composer.Q(-1536849671)
                val spacing: n0.g_2 = n0.j_2.g(q0.o.c(2131166029, composer))
                composer.Q(-1536844836)
                // The list branch nests a second group, -1536844836. It closes right after the
                // builder is resolved and before I8.j_2.e; the outer group closes after the list.
                val stateChanged = composer.h(itemsState)
                val onItemClick = function as Function1<Any?, Unit>
                val invalid = stateChanged or composer.f(onItemClick)
                var rememberedContent = composer.G()
                // B9.a_2(20, itemsState, onItemClick) is rebuilt when composer.h reports a changed
                // state, composer.f reports a changed callback, or the slot holds emptyMarker.
                if (invalid || rememberedContent === emptyMarker) {
                    rememberedContent = B9.a_2(20, itemsState, onItemClick)
                    composer.a0(rememberedContent)
                }
                val listContent = rememberedContent as Function1<Any?, Unit>
                composer.p(false)
                I8.j_2.e(null, null, null, false, spacing, null, null, false, listContent, composer, 0, 239)
                composer.p(false)
            }
            // The first composer.p(true) closes the box node and the second closes the column
            // node. Each one matches one composer.U call above.
            composer.p(true)
            composer.p(true)
        }
        return Unit
        return Unit
    }
}
