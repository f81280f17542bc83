/*
 * Reads items, message, selectedItem and isLoading from the ReceiptSheetState held in the g0_2
 * passed as second. It passes them to ReceiptSheet.content together with four callbacks tied to
 * the QuickBookReceiptActivity in first. The state is read again from value for each field, and a
 * null items list becomes an empty list. Each callback is rebuilt only when h(activity) reports a
 * change or G() yields the G0.k_2.a marker.
 */
package app.loyalty.ui

import G0.g0_2
import G0.o
import binding.TargetAction
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import components.ReceiptSheet
import quickbook.ReceiptConfirmAction
import quickbook.ReceiptDismissAction
import quickbook.ReceiptSelectAction
import quickbook.ReceiptSheetState

/** Piece of [ComposeBlock] (kind 26), moved here unchanged; its case in ComposeBlock calls it. */
@Suppress("UNCHECKED_CAST")
object ReceiptSheetPiece {
    fun receiptSheetContent(first: Any?, second: Any?, p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as o
        val changed = (p3 as Number).toInt()
        // Only the 0x11 bits are tested: changed 16 with x() true skips to K(), while 0, 1 or 17
        // render.
        if ((changed and 0x11) == 16 && composer.x()) {
            composer.K()
        } else {
            val sheetState = second as g0_2
            val items = (sheetState.value as ReceiptSheetState).items
            val list: List<*> = items ?: emptyList<Any>()
            val message = (sheetState.value as ReceiptSheetState).message
            val selectedItem = (sheetState.value as ReceiptSheetState).selectedItem
            val isLoading = (sheetState.value as ReceiptSheetState).isLoading
            composer.Q(-1410257595)
            val activity = first as QuickBookReceiptActivity
            val changedActivity = composer.h(activity)
            var itemSlot = composer.G()
            val emptySlot = G0.k_2.a
            if (changedActivity || itemSlot === emptySlot) {
                itemSlot = TargetAction(activity, 10)
                composer.a0(itemSlot)
            }
            val itemAction = itemSlot as Function2<*, *, *>
            composer.p(false)
            composer.Q(-1410262610)
            val changedForSelect = composer.h(activity)
            var selectSlot = composer.G()
            if (changedForSelect || selectSlot === emptySlot) {
                selectSlot = ReceiptSelectAction(activity, 1)
                composer.a0(selectSlot)
            }
            val selectAction = selectSlot as Function1<*, *>
            composer.p(false)
            composer.Q(-1410249094)
            val changedForDismiss = composer.h(activity)
            var dismissSlot = composer.G()
            if (changedForDismiss || dismissSlot === emptySlot) {
                dismissSlot = ReceiptDismissAction(activity, 5)
                composer.a0(dismissSlot)
            }
            val dismissAction = dismissSlot as Function0<*>
            composer.p(false)
            composer.Q(-1410245505)
            // The confirm action also holds sheetState, so a new state holder rebuilds it even
            // when the activity is unchanged.
            val changedAny = composer.h(activity) or composer.f(sheetState)
            var confirmSlot = composer.G()
            if (changedAny || confirmSlot === emptySlot) {
                confirmSlot = ReceiptConfirmAction(activity, sheetState, 1)
                composer.a0(confirmSlot)
            }
            val confirmAction = confirmSlot as Function0<*>
            composer.p(false)
            // Argument order matters: the Function2 item action comes third, and the select,
            // dismiss and confirm actions come last, before composer and 0.
            ReceiptSheet.content(list, selectedItem, itemAction, isLoading, message, selectAction, dismissAction, confirmAction, composer, 0)
        }
        return Unit
    }
}
