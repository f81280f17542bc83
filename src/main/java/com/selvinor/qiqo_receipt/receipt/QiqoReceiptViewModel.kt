/*
 * Holds the receipt screen's state as two public MutableStateFlows, each with a read-only
 * StateFlow view for collectors; the activity writes the screen flags directly through
 * mutableUiState.
 */
package com.selvinor.qiqo_receipt.receipt

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.payment3.QiqoPaymentDetailsUiState
import app.payment3.QiqoPaymentViewData
import receipt.QiqoHistoryReceiptUiState
import app.history2.PaymentRemoteSource

class QiqoReceiptViewModel(
    val receiptRemoteSource: PaymentRemoteSource
) : ViewModel() {

    val mutableUiState = MutableStateFlow(QiqoHistoryReceiptUiState(true, null, false, false, null))
    val uiState = mutableUiState.asStateFlow()

    /**
     * Placeholder details of empty strings, zeros, nulls and one blank item, shown until new
     * details are written.
     */
    val mutableDetailsState = MutableStateFlow(
        QiqoPaymentDetailsUiState(
            "", 0, "", "", "", "", "", "", "", 0, 0, 0, "", null, 0, 0, 0,
            listOf(QiqoPaymentViewData("", 0, "")),
            null, null, 0, 0, 0, ""
        )
    )
    val detailsState = mutableDetailsState.asStateFlow()
}
