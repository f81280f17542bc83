/*
 * Builds the tabbed loyalty screen inside one column node. K5.c_2.g first gets a fixed title, an
 * actions lambda from the second callback and a navigation handler made only once. Then T7_2.a
 * gets two tab titles and the selected tab from the tabs state. Last, K3_2.a gets content built
 * from that same state.
 */
package app.loyalty.ui

import C0.K3_2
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
import app.useractivity.H_2

/** Piece of [LoyaltyScreenLambda] (kind else), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyScreenElsePiece {
    fun render(first: Any?, second: Any?, lambda: Function<*>, composerObject: Any?, changed: Any?): Any? {
        val columnAlignment: T0.g_2 = T0.b_2.m
        val modifier: n_2 = n_2.R
        val emptyMarker: h0_2 = G0.k_2.a
        val function = lambda
        val firstValue = first
        val secondValue = second
        val composer = composerObject as o
        // Every LoyaltyScreenLambda piece here starts with this guard. A value of 2 in the low two
        // bits lets composer.x() decide on skipping; any other value renders.
        if (((changed as Number).toInt() and 3) == 2 && composer.x()) {
            composer.K()
        } else {
            val measurePolicy: x_2 = v_2.a(n0.j_2.c, columnAlignment, composer, 0)
            val compoundKeyHash = composer.P
            val localMap: s0_2 = composer.m()
            val materializedModifier: q_2 = r_2.d(composer, modifier)
            val nodeFactory: s1.k_2 = s1.l_2.b
            // The node is set up in this order: composer.U, then composer.l with the factory when
            // composer.O is true or composer.d0 otherwise, then measure policy, local map, key
            // hash and modifier. The composer.p(true) at the end closes it.
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setCompoundKeyHash: s1.j_2 = s1.l_2.g
            // The key hash is written only while composer.O is true or when the value from
            // composer.G() differs from it.
            if (composer.O || composer.G() != compoundKeyHash) {
                b4.e_2.B(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            G0.v_2.B(composer, materializedModifier, s1.l_2.d)
            val title = l0_2.i(2131951660, composer)
            val actions: O0.c_2 = O0.h_2.b(2130504706, Da.s_2(secondValue as Function0<Unit>, 10), composer)
            composer.Q(-874494982)
            var remembered = composer.G()
            // No input is checked here, so ie.c_2(28) is created only while the slot holds
            // emptyMarker and reused on every later call.
            if (remembered === emptyMarker) {
                remembered = ie.c_2(28)
                composer.a0(remembered)
            }
            val onNavigationClick = remembered as Function0<Unit>
            composer.p(false)
            K5.c_2.g(null, title, null, null, actions, false, null, 0L, onNavigationClick, composer, 100884480, 205)
            // The first tab title uses the same string id as the bar title above.
            val tabTitles: List<*> = N7.c_2.L(l0_2.i(2131951660, composer), l0_2.i(2131952007, composer))
            val tabsState = firstValue as H_2
            val selectedTab = tabsState.a
            T7_2.a(
                modifier, selectedTab,
                O0.h_2.b(71557658, Ra.i_2(tabTitles, selectedTab, function as Function1<Any?, Unit>, 1), composer),
                composer, 390
            )
            K3_2.a(
                null, null, 0L, 0L, 0.0f, 0.0f, null, O0.h_2.b(-339071625, Ya.d_2(tabsState, 21), composer),
                composer, 12582912, 127
            )
            composer.p(true)
        }
        return Unit
        return Unit
    }
}
