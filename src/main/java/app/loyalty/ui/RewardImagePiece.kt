/*
 * Emits one layout node and, inside it, a single call to l4.j_2.a with a value built from titleRes
 * and with label as a String; scope is never read. When the skip check fails, the node is started
 * with composer.U, created through the factory or reused, given its measure policy, local map, key
 * hash and modifier in that order, filled, and closed by p(true).
 */
package app.loyalty.ui

import G0.o
import G0.v_2
import T0.n_2
import T0.r_2

/** Piece of [RewardCardLambda] (kind 0), moved here unchanged; its case in RewardCardLambda calls it. */
@Suppress("UNCHECKED_CAST")
object RewardImagePiece {
    fun render(titleRes: Int, label: Any, scope: Any, composer: o, changed: Int) {
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val alignment = T0.b_2.e
            val modifier = androidx.compose.foundation.layout.d_2.c(n_2.R, 1.0f)
            val measurePolicy = n0.o.e(alignment, false)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = r_2.d(composer, modifier)
            val factory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.d0()
            }
            v_2.B(composer, measurePolicy, s1.l_2.f)
            v_2.B(composer, localMap, s1.l_2.e)
            val setCompositeKeyHash = s1.l_2.g
            if (composer.O || composer.G() != compositeKeyHash) {
                b4.e_2.B(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            v_2.B(composer, materialized, s1.l_2.d)
            // label must be a String, or this cast throws a ClassCastException.
            l4.j_2.a(q0.i_2.j(titleRes, composer, 0), label as String, null, null, null, 0.0f, null, composer, 0, 124)
            composer.p(true)
        }
    }
}
