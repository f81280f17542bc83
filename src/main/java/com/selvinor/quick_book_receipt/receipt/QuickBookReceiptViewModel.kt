/*
 * Holds the quick book receipt screen's state in two MutableStateFlows, each also exposed
 * read-only, plus the cancel-reason models in tickets. resetState closes the cancel-reason sheet
 * by clearing showSelectCancelReasons.
 */
package com.selvinor.quick_book_receipt.receipt

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ticket.QuickBookUseCase
import quickbook.QuickBookTicketReceiptUiState
import quickbook.receipt.ui.QuickBookHistoryReceiptUiState
import androidx.lifecycle.ViewModel

class QuickBookReceiptViewModel(
    val historyRepository: QuickBookUseCase,
    val receiptRepository: QuickBookUseCase,
    val settingsRepository: QuickBookUseCase
) : ViewModel() {

    /**
     * The value uiState collectors see until a new one is set.
     */
    val uiStateFlowOwner = MutableStateFlow(
        QuickBookTicketReceiptUiState(
            "", "", "", "", "", "", "", "",
            0L, 0, 0, 0, 0, 0, 0,
            null, 0, emptyList(), null, null, "", 0, 0, null
        )
    )

    val uiState = uiStateFlowOwner.asStateFlow()

    val receiptStateFlow = MutableStateFlow(
        QuickBookHistoryReceiptUiState(true, false, false, false, null, false, null, null, false, "", false, null)
    )

    val receiptState = receiptStateFlow.asStateFlow()

    /**
     * Typed as Any; QuickBookReceiptActivity.openCancelReasons casts it to an iterable of
     * SelectCancelReasonModel and resets their selection.
     */
    var tickets: Any = emptyList<Any>()

    fun resetState() {
        // Same compareAndSet retry as openCancelReasons, so an update made in between is kept.
        do {
            val flow = receiptStateFlow
            val current = flow.value
        } while (!flow.compareAndSet(current, (current as QuickBookHistoryReceiptUiState).copy(showSelectCancelReasons = null)))
    }
}
