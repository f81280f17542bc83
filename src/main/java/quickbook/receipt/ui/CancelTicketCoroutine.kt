/*
 * Cancels a ticket through the view model's history repository and reflects progress in the view
 * model's receipt state flow. It turns the loading dialog on, awaits the repository result, and
 * records either success or the failure's ErrorInfo. It then turns the dialog off again, so the
 * dialog flag ends false after either outcome.
 */
package quickbook.receipt.ui

import kotlinx.coroutines.CoroutineScope
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel

class CancelTicketCoroutine(val quickBookReceiptViewModelScope: QuickBookReceiptViewModel, val ticketUuid: String, val reason: String) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope): Unit {
    val uiState = quickBookReceiptViewModelScope.receiptStateFlow
    // Show the loading dialog while the cancel request runs
    do {
      val value = uiState.value
    } while (!uiState.compareAndSet(value, (value as QuickBookHistoryReceiptUiState).copy(isLoadingDialogShown = true)))
    val result = quickBookReceiptViewModelScope.historyRepository.cancelTicket(ticketUuid, reason)
    when(result) {
      is Success -> {
        do {
          val value = uiState.value
        } while (!uiState.compareAndSet(value, (value as QuickBookHistoryReceiptUiState).copy(successCancel = true)))
      }
      is Failure -> {
        do {
          val value = uiState.value
        } while (!uiState.compareAndSet(value, (value as QuickBookHistoryReceiptUiState).copy(isError = result.reason as ErrorInfo)))
      }
    }
    do {
      val value = uiState.value
    } while (!uiState.compareAndSet(value, (value as QuickBookHistoryReceiptUiState).copy(isLoadingDialogShown = false)))
    return Unit
  }
}
