/*
 * Renders a header whose title depends on the screen state's mode, inside one column node.
 * K5.c_2.g receives that title, an actions lambda built from the state and the lambda, and a back
 * handler wrapped around second that is kept while second is unchanged.
 */
package app.loyalty.ui

import Ac.s_2
import Fd.z_2
import G0.h0_2
import G0.o
import G0.s0_2
import T0.n_2
import T0.q_2
import T0.r_2
import n0.v_2
import n0.x_2
import app.onboarding.l0_2

/** Piece of [LoyaltyScreenLambda] (kind 4), moved here unchanged; its case in LoyaltyScreenLambda calls it. */
@Suppress("UNCHECKED_CAST")
object LoyaltyScreenKind4Piece {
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
            // This piece uses the same column node sequence as the others, and the
            // composer.p(true) at the end closes it.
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
            val screenState = firstValue as z_2
            val mode = screenState.f
            // Mode 0 selects 2131952299 and mode 1 selects 2131952301. Any other value, for
            // example 2 or -1, selects 2131952300.
            val title = l0_2.i(
                if (mode != 0) (if (mode != 1) 2131952300 else 2131952301) else 2131952299,
                composer
            )
            val actions: O0.c_2 = O0.h_2.b(
                -1451394503,
                Cc.j_2(4, screenState, function as Function0<Unit>),
                composer
            )
            // composer.Q(945556220) opens a group that composer.p(false) closes just before the
            // header call, on both the rebuild and the reuse path.
            composer.Q(945556220)
            val onBack = secondValue as Function0<Unit>
            val callbackChanged = composer.f(onBack)
            var remembered = composer.G()
            // The s_2 wrapper is rebuilt only when composer.f reports that onBack changed or the
            // slot still holds emptyMarker.
            if (callbackChanged || remembered === emptyMarker) {
                remembered = s_2(onBack, 24)
                composer.a0(remembered)
            }
            val onNavigationClick = remembered as Function0<Unit>
            composer.p(false)
            K5.c_2.g(null, title, null, null, actions, false, null, 0L, onNavigationClick, composer, 24576, 237)
            composer.p(true)
        }
        return Unit
        return Unit
    }
}
