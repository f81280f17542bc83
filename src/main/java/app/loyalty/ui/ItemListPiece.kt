/*
 * Lays out a spaced list of items. The items and click callback are cast from untyped arguments,
 * and a ListItemsBuilder over them is kept between calls. I8.j_2.e receives that builder, equal
 * padding on all four sides and a spacing, all taken from one resource id.
 */
package app.loyalty.ui

import G0.o
import T0.n_2
import cards.ListItemsBuilder
import n0.T_2

/** Piece of [ComposeBlock] (kind 6), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object ItemListPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            // The body is skipped only when (changed and 0x11) is exactly 16 (for example 16, 48
            // or 80) and composer.x() is true. A value of 0 or 17 always renders.
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                val spacing = n0.j_2.g(q0.o.c(2131166022, composer))
                val inset = q0.o.c(2131166022, composer)
                val contentPadding = T_2(inset, inset, inset, inset)
                composer.Q(-1549423270)
                val items = first as List<*>
                val changedItems = composer.h(items)
                val onItemClick = second as Function1<*, *>
                val changedAny = changedItems or composer.f(onItemClick)
                var remembered = composer.G()
                // The builder is rebuilt when either input reported a change or the slot from
                // composer.G() still holds emptySlot. Otherwise the earlier builder is reused.
                if (changedAny || remembered === emptySlot) {
                    remembered = ListItemsBuilder(items, onItemClick, 2)
                    composer.a0(remembered)
                }
                val listContent = remembered as Function1<*, *>
                composer.p(false)
                I8.j_2.e(null, null, contentPadding, false, spacing, null, null, false, listContent, composer, 0, 235)
            }
            Unit
        }
    }
}
