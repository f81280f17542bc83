/*
 * Shows an OptionSheet for the List in first. Its select and dismiss callbacks are built around
 * the OptionsController in second and kept across passes until composer.h reports a change.
 */
package app.loyalty.ui

import G0.o
import components.OptionSheet
import options.OptionDismissAction
import options.OptionSelectAction
import options.OptionsController

/** Piece of [ComposeBlock] (kind 22), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object OptionsSheetPiece {
    fun optionsSheetContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // Changed 16 passes the mask test, so composer.x() decides. Any value with bit 0 set
        // always builds the sheet.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            composer.Q(-345872216)
            val controller = second as OptionsController
            val changedController = composer.h(controller)
            var selectSlot = composer.G()
            val emptySlot = G0.k_2.a
            // The select callback is rebuilt only when composer.h(controller) reports true or the
            // slot still holds G0.k_2.a. Otherwise the object read from composer.G() is reused.
            if (changedController || selectSlot === emptySlot) {
                selectSlot = OptionSelectAction(controller, 7)
                composer.a0(selectSlot)
            }
            val onSelect = selectSlot as Function1<*, *>
            composer.p(false)
            composer.Q(-345866071)
            // composer.h runs once per callback, each inside its own composer.Q key that is closed
            // by composer.p(false), and the dismiss slot follows the same rebuild rule.
            val changedAgain = composer.h(controller)
            var dismissSlot = composer.G()
            if (changedAgain || dismissSlot === emptySlot) {
                dismissSlot = OptionDismissAction(controller, 3)
                composer.a0(dismissSlot)
            }
            val onDismiss = dismissSlot as Function0<*>
            composer.p(false)
            // first must be a List, but its elements are passed on without any check.
            OptionSheet.content(first as List<*>, onSelect, onDismiss, composer, 0, 0)
        }
        return Unit
    }
}
