package contentlambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.compose.call
import app.core.ReasonsScreen
import app.selection.SelectCancelReasonModel
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptActivity
import kotlinx.coroutines.flow.update
import quickbook.receipt.ui.CopyAndSubmitAction
import quickbook.receipt.ui.QuickBookHistoryReceiptUiState
import quickbook.receipt.ui.QuickBookReceiptAction
import quickbook.receipt.ui.ReceiptActionLambda

/**
 * A compiled-form content block of an activity; [kind] 26 is the quick book receipt's cancel sheet: the reasons
 * (the last one, without a reason of its own, takes free notes), Back closes the sheet and Cancel cancels the booking
 * with the picked reason or the notes.
 */
class ActivityContentLambda(
    private val kind: Int,
    private val activity: Any,
    private val state: State<*>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            26 -> {
                val receipt = activity as QuickBookReceiptActivity
                @Suppress("UNCHECKED_CAST")
                val receiptState = state as State<QuickBookHistoryReceiptUiState>
                val uiState = receiptState.value
                composer.call {
                    ReasonsScreen(
                        reasons = uiState.showSelectCancelReasons ?: emptyList(),
                        selectedReasonValue = uiState.selectedReason,
                        onReasonSelected = { model: SelectCancelReasonModel, value: String ->
                            receipt.viewModel.receiptStateFlow.update {
                                it.copy(selectedReason = value, isCancelNotesEnabled = model.reason == null)
                            }
                        },
                        isNotesEnabled = uiState.isCancelNotesEnabled,
                        notesValue = uiState.cancelNotes,
                        onNotesChanged = { ReceiptActionLambda(1, receipt)(it) },
                        onBackClicked = { QuickBookReceiptAction(receipt, 2).invoke() },
                        onCancelClicked = CopyAndSubmitAction(1, receipt, receiptState),
                    )
                }
            }
            else -> throw IllegalArgumentException("no activity content of kind $kind")
        }
    }
}
