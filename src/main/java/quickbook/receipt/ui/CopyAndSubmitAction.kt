/*
 * Handles two receipt-screen actions selected by kind. Kind 0 copies the ticket UUID to the
 * clipboard and shows a long toast. Any other kind resets the view model's state and launches
 * CancelTicketCoroutine in its scope, using the UUID from the intent and a reason read from the
 * history state.
 */
package quickbook.receipt.ui

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import quickbook.QuickBookTicketReceiptUiState

class CopyAndSubmitAction(val kind: Int, val quickBookActivityScope: QuickBookReceiptActivity, val uiStateState: State<*>) : Function0<Unit> {
  override fun invoke(): Unit {
    when(kind) {
      0 -> {
        // uiStateState must hold the ticket receipt state for kind 0 and the history receipt state
        // otherwise; the casts throw if the two are mixed up.
        val originalClickUid: String = (uiStateState.value as QuickBookTicketReceiptUiState).ticketUuid
        val clipboard = quickBookActivityScope.getSystemService("clipboard") as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied text", originalClickUid))
        Toast.makeText(quickBookActivityScope, quickBookActivityScope.resources.getString(2131951795), Toast.LENGTH_LONG).show()
      }
      else -> {
        quickBookActivityScope.viewModel.resetState()
        val quickBookReceiptViewModel = quickBookActivityScope.viewModel
        val ticketUuid: String = (quickBookActivityScope.intent.getStringExtra("TicketUuid") ?: "")
        // When cancel notes are enabled the free-text notes are sent; otherwise the selected
        // reason is sent, or an empty string if none is selected.
        val cancellationReason = if((uiStateState.value as QuickBookHistoryReceiptUiState).isCancelNotesEnabled) (uiStateState.value as QuickBookHistoryReceiptUiState).cancelNotes else ((uiStateState.value as QuickBookHistoryReceiptUiState).selectedReason ?: "")
        quickBookReceiptViewModel.viewModelScope.launch(block = CancelTicketCoroutine(quickBookReceiptViewModel, ticketUuid, cancellationReason))
      }
    }
    return Unit
  }
}
