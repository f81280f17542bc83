/*
 * Loads cancellation reasons from the settings repository and updates the view model with the
 * result. On success it enables the cancel button in the receipt state flow and stores the reasons
 * in the view model's tickets, each wrapped in a SelectCancelReasonModel. On failure it disables
 * the button and records the ErrorInfo, leaving tickets untouched.
 */
package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import app.selection.SelectCancelReasonModel
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel

class LoadCancelReasonsCoroutine(val quickBookReceiptViewModelScope: QuickBookReceiptViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    val it = quickBookReceiptViewModelScope.settingsRepository.loadCancelReasons()
    val uiState = quickBookReceiptViewModelScope.receiptStateFlow
    when(it) {
      is Success -> {
        do {
          val value = uiState.value
        } while (!uiState.compareAndSet(value, (value as QuickBookHistoryReceiptUiState).copy(isCancelBtnEnable = true)))
        // Each reason string maps to one model in the same order; an empty list yields empty
        // tickets while the button stays enabled.
        val list = it.value as Iterable<String>
        quickBookReceiptViewModelScope.tickets = list.map { reason -> SelectCancelReasonModel(reason) }
      }
      is Failure -> {
        do {
          val value = uiState.value
        } while (!uiState.compareAndSet(value, (value as QuickBookHistoryReceiptUiState).copy(isCancelBtnEnable = false, isError = it.reason as ErrorInfo)))
      }
    }
    return Unit
  }
}
