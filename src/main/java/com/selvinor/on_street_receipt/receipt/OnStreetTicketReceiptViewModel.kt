package com.selvinor.on_street_receipt.receipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.history2.TicketRemoteSource
import app.onstreet.LoadReceiptCoroutine
import app.onstreet.OnStreetHistoryReceiptUiState
import app.onstreet.model.OnStreetTicketReceiptUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The receipt of an on-street ticket: its zone, vehicle, times, fees and the payment of each period, loaded by
 * the ticket's uuid (the repository fetches receipts: TicketRemoteSource 0).
 */
class OnStreetTicketReceiptViewModel(val repository: TicketRemoteSource) : ViewModel() {

    internal val mutableUiState = MutableStateFlow(
        OnStreetHistoryReceiptUiState(
            isPageLoading = true, isError = null, isBottomBarVisible = false, showQrDialog = false,
            showParkingReviewBtmSheet = null
        )
    )

    /** The receipt once it has loaded. */
    val mutableReceipt = MutableStateFlow<OnStreetTicketReceiptUiState?>(null)

    fun loadReceipt(ticketUuid: String) {
        viewModelScope.launch { LoadReceiptCoroutine(this@OnStreetTicketReceiptViewModel, ticketUuid)(this) }
    }
}
