package quickbook.receipt.ui

import Af.E_2
import app.error.ErrorInfo
import app.result.Failure
import app.result.Success
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel

/**
 * Cancels ticketUuid with reason and reports the outcome only through uiState.
 */
class CancelTicketCoroutine(val quickBookReceiptViewModelScope: QuickBookReceiptViewModel, val ticketUuid: String, val reason: String) : suspend (E_2) -> Unit {
  override suspend fun invoke(scope: E_2): Unit {
    val uiState = quickBookReceiptViewModelScope.uiState
    // Show the loading dialog while the cancel request runs
    do {
      val value = uiState.value
    } while (!uiState.l(value, (value as QuickBookHistoryReceiptUiState).copy(isLoadingDialogShown = true)))
    val result = quickBookReceiptViewModelScope.ticketRepository.cancelTicket(ticketUuid, reason)
    // Success sets successCancel; Failure stores the error, which must be an ErrorInfo or the cast
    // throws.
    when(result) {
      is Success -> {
        do {
          val value = uiState.value
        } while (!uiState.l(value, (value as QuickBookHistoryReceiptUiState).copy(successCancel = true)))
      }
      is Failure -> {
        do {
          val value = uiState.value
        } while (!uiState.l(value, (value as QuickBookHistoryReceiptUiState).copy(isError = result.error as ErrorInfo)))
      }
    }
    // Runs after either outcome, so the dialog is hidden whether the cancel succeeded or failed.
    do {
      val value = uiState.value
    } while (!uiState.l(value, (value as QuickBookHistoryReceiptUiState).copy(isLoadingDialogShown = false)))
    return Unit
  }
}
