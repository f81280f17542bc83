/*
 * Draws ScaffoldSheet.content for the state in first, giving it a Function1 callback built from
 * second. p2 must be the composer and p3 a Number holding the changed bits.
 */
package app.loyalty.ui

import G0.o
import T0.n_2
import bridge.CallbackBridge
import components.ScaffoldSheet
import scaffold.ScaffoldUiState

/** Piece of [ComposeBlock] (kind 0), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object ScaffoldSheetPiece {
    fun render(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val startAlignment = T0.b_2.m
        val modifierCompanion = n_2.R
        val emptySlot = G0.k_2.a
        return run {
            val composer = p2 as o
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.x()) {
                composer.K()
            } else {
                composer.Q(1391878619)
                val onEvent = second as Function1<*, *>
                val changedOnEvent = composer.f(onEvent)
                var remembered = composer.G()
                // The CallbackBridge is rebuilt only when second differs from the last pass or the
                // slot still holds the empty marker, so later passes reuse the stored instance.
                if (changedOnEvent || remembered === emptySlot) {
                    remembered = CallbackBridge(1, onEvent)
                    composer.a0(remembered)
                }
                val callback = remembered as Function1<*, *>
                composer.p(false)
                // first must be a ScaffoldUiState, or the cast throws.
                ScaffoldSheet.content(first as ScaffoldUiState, callback, composer, 0)
            }
            Unit
        }
    }
}
