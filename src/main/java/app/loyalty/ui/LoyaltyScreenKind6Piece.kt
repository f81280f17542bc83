/*
 * Draws a header with a fixed title and a back handler, then a row of two tabs, all inside one
 * column node. first is the back callback, and second holds the selected index in its field a. The
 * lambda goes to Ra.i_2 together with the titles and that index.
 */
package app.loyalty.ui

import G0.h0_2
import G0.o
import G0.s0_2
import G5.T7_2
import T0.n_2
import T0.q_2
import T0.r_2
import n0.v_2
import n0.x_2
import app.onboarding.l0_2

/** Piece of [LoyaltyScreenLambda] (kind 6), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyScreenKind6Piece {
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
            // Node sequence: composer.U, then composer.l or composer.d0 depending on composer.O,
            // then policy, local map, key hash and modifier. composer.p(true) closes the node
            // after the tabs.
            val measurePolicy: x_2 = v_2.a(n0.j_2.c, columnAlignment, composer, 0)
            val compoundKeyHash = composer.P
            val localMap: s0_2 = composer.m()
            val materializedModifier: q_2 = r_2.d(composer, modifier)
            val nodeFactory: s1.k_2 = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setCompoundKeyHash: s1.j_2 = s1.l_2.g
            if (composer.O || composer.G() != compoundKeyHash) {
                b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            G0.v_2.B(composer, materializedModifier, s1.l_2.d)
            val title = l0_2.i(2131952327, composer)
            composer.Q(1570355253)
            val onBack = firstValue as Function0<Unit>
            val callbackChanged = composer.f(onBack)
            var remembered = composer.G()
            // The Jb.f_2 wrapper is rebuilt when onBack changed or the slot still holds
            // emptyMarker; otherwise it is reused.
            if (callbackChanged || remembered === emptyMarker) {
                remembered = Jb.f_2(onBack, 22)
                composer.a0(remembered)
            }
            val onNavigationClick = remembered as Function0<Unit>
            composer.p(false)
            // Here the fifth argument is null and the flags are 0 and 253. The calls in this
            // package that pass an actions lambda use 24576 and 237.
            K5.c_2.g(null, title, null, null, null, false, null, 0L, onNavigationClick, composer, 0, 253)
            val tabTitles: List<*> = N7.c_2.L(l0_2.i(2131952699, composer), l0_2.i(2131952051, composer))
            val selectedTab = (secondValue as Ra.m_2).a
            // The last Ra.i_2 argument is 0 here and 1 in the else piece; otherwise the two tab
            // content builders get the same kinds of values.
            T7_2.a(
                modifier, selectedTab,
                O0.h_2.b(899153781, Ra.i_2(tabTitles, selectedTab, function as Function1<Any?, Unit>, 0), composer),
                composer, 390
            )
            composer.p(true)
        }
        return Unit
        return Unit
    }
}
