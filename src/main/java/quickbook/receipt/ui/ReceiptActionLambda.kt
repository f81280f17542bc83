/*
 * Handles two callbacks chosen by kind, each taking an untyped parameter. Kind 0 expects an Int
 * rating, writes it into the ticket receipt state and sets the activity result. Any other kind
 * expects a String and stores it as the cancel notes in the history receipt state.
 */
package quickbook.receipt.ui

import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import quickbook.QuickBookTicketReceiptUiState

class ReceiptActionLambda(val kind: Int, val quickBookActivityScope: QuickBookReceiptActivity) : Function1<Any, Unit> {
  override fun invoke(param: Any): Unit {
    when(kind) {
      0 -> {
        val rating: Int = param as Int
        val quickBookReceiptViewModel = quickBookActivityScope.viewModel
        val ticketReceiptState = quickBookReceiptViewModel.uiStateFlowOwner
        // Retry until the new state replaces the one it was built from
        do {
          val value = ticketReceiptState.value
        } while (!ticketReceiptState.compareAndSet(value, (value as QuickBookTicketReceiptUiState).copy(rating = rating)))
        // -1 is Activity.RESULT_OK, so the calling screen is told that a rating was given.
        quickBookActivityScope.setResult(-1)
      }
      else -> {
        val it: String = param as String
        val quickBookReceiptViewModel = quickBookActivityScope.viewModel
        val uiState = quickBookReceiptViewModel.receiptStateFlow
        do {
          val value = uiState.value
        } while (!uiState.compareAndSet(value, (value as QuickBookHistoryReceiptUiState).copy(cancelNotes = it)))
      }
    }
    return Unit
  }
}
