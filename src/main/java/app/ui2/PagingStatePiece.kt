/*
 * Draws a paged list inside a box, choosing between a loading indicator and the list by the type
 * of pagingItems.c().a.
 */
package app.ui2

import G0.k_2
import androidx.compose.runtime.Composer as o
import X2.O
import X2.P_2
import app.composenodes.NodeKeyHash
import app.paging.PagingListContent
import app.screens.PagingStates
import n0.T_2

/** Piece of the app's screen pieces, moved here from [ScreenContentLambda], whose case calls it. */
@Suppress("UNCHECKED_CAST")
object PagingStatePiece {

    fun renderPagingState(target: Any?, p1: Any?, p2: Any?): Any? {
        val empty = k_2.a
        val composer = p1 as o
        if ((3 and (p2 as Number).toInt()) == 2 && composer.x()) {
            composer.K()
        } else {
            val modifier = T0.n_2.R
            val measurePolicy = n0.o.e(T0.b_2.a, false)
            val keyHash = composer.P
            val localMap = composer.m()
            val boxModifier = T0.r_2.d(composer, modifier)
            val nodeFactory = s1.l_2.b
            composer.U()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.d0()
            }
            G0.v_2.B(composer, measurePolicy, s1.l_2.f)
            G0.v_2.B(composer, localMap, s1.l_2.e)
            val setKeyHash = s1.l_2.g
            if (composer.O || composer.G() != keyHash) {
                NodeKeyHash.apply(keyHash, composer, keyHash, setKeyHash)
            }
            G0.v_2.B(composer, boxModifier, s1.l_2.d)
            val pagingItems = target as Y2.b_2
            // When that value is an O, only the loading indicator is drawn and the list is left
            // out.
            if (pagingItems.c().a is O) {
                composer.Q(1623103698)
                PagingStates.loading(0, composer)
                composer.p(false)
            } else {
                composer.Q(1623242392)
                composer.Q(329456793)
                // Example: zero items with a P_2 value draw the empty placeholder; the list below
                // is still drawn after it in the same box, since the list lies outside this if.
                if (pagingItems.b() == 0 && pagingItems.c().a is P_2) {
                    PagingStates.empty(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f), composer, 6)
                }
                composer.p(false)
                val fillModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                // The same 16 serves as padding on all four sides and is passed to n0.j_2.g for
                // the arrangement.
                val spacing = 16f
                val contentPadding = T_2(spacing, spacing, spacing, spacing)
                val arrangement = n0.j_2.g(spacing)
                composer.Q(329476020)
                val changed = composer.h(pagingItems)
                var remembered = composer.G()
                // PagingListContent with number 2 is built again only when h(pagingItems) is true
                // or G returns k_2.a.
                if (changed || remembered === empty) {
                    remembered = PagingListContent(pagingItems, 2)
                    composer.a0(remembered)
                }
                val listContent = remembered as (Any?) -> Unit
                composer.p(false)
                I8.j_2.e(fillModifier, null, contentPadding, false, arrangement, null, null, false, listContent, composer, 24966, 234)
                composer.p(false)
            }
            // This p(true) matches the box's U() call and comes after the branch's own p(false).
            composer.p(true)
        }
        return Unit
    }
}
