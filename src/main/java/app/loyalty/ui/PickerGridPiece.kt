/*
 * Emits a PickerGrid whose modifier chains d_2.d, d_2.q, a_2.j and a_2.l with dimension values and
 * is then aligned through HorizontalAlignElement with T0.b_2.n. Its content is a
 * LazyContentBuilder over the Function2 in first and the PickerState in second, stored with a0 and
 * reused until either one changes.
 */
package app.loyalty.ui

import G0.o
import T0.n_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.d_2
import listing.LazyContentBuilder
import picker.PickerState
import widgets.PickerGrid

/** Piece of [ComposeBlock] (kind 10), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object PickerGridPiece {
    /**
     * Always returns Unit. p1 is not read either, and first and second are cast on every call.
     */
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            // There is no skip test here: p3 is never read, and this branch emits on every
            // call.
            val composer = p2 as o
            val modifier = a_2.l(
                a_2.j(d_2.q(d_2.d(modifierCompanion, 1.0f)), q0.o.c(2131166022, composer), 0.0f, 2),
                0.0f, q0.o.c(2131166022, composer), 0.0f, q0.o.c(2131166027, composer), 5
            )
            val centerHorizontally = T0.b_2.n
            val alignedModifier = modifier.b(HorizontalAlignElement(centerHorizontally))
            val itemModifier = d_2.l(modifierCompanion, 48.0f)
            composer.Q(-2099341891)
            val onPick = first as Function2<*, *, *>
            val changedOnPick = composer.f(onPick)
            val pickerState = second as PickerState
            // Both checks always run because Boolean or does not short-circuit. onPick is tested
            // with f and pickerState with h.
            val changedAny = changedOnPick or composer.h(pickerState)
            var remembered = composer.G()
            if (changedAny || remembered === emptySlot) {
                remembered = LazyContentBuilder(13, onPick, pickerState)
                composer.a0(remembered)
            }
            val gridContent = remembered as Function1<*, *>
            composer.p(false)
            PickerGrid.grid(alignedModifier, itemModifier, 16, 0, gridContent, composer, 432, 8)
            Unit
        }
    }
}
