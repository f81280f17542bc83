package com.selvinor.parking_ticket_receipt.receipt

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.history2.PaymentRemoteSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.synoto.ReceiptUiState
import parcel.viewdata.ParkingTicketPaymentViewData
import parcel.viewdata.ParkingTicketReceiptUiState

@HiltViewModel
class ParkingTicketReceiptViewModel @Inject constructor(
    val paymentRemoteSource: PaymentRemoteSource
) : ViewModel() {

    val mutableUiState = MutableStateFlow(
        ReceiptUiState(
            isPageLoading = true,
            isError = null,
            showQrDialog = false,
            isBottomBarVisible = false,
            showParkingReviewBtmSheet = null
        )
    )
    val uiState: StateFlow<ReceiptUiState> = mutableUiState.asStateFlow()

    val mutableReceiptState: MutableStateFlow<ParkingTicketReceiptUiState> =
        MutableStateFlow(
            ParkingTicketReceiptUiState(
                parkingId = 0, ticketNumber = "", ticketUuid = "", parkLogo   = "", quota = "",
                paymentStatusMessage = "", vehicleType = "", locationName = "", address = "",
                exitTime = "", parkingHour = 0, parkingMinute = 0,
                previousPaymentFee = 0, previousPaymentDuration = 0,
                previousPaymentStatus = 0, totalFee = 0,
                previousParkingHistoryList = listOf(ParkingTicketPaymentViewData("", 0, "")),
                qrString = null, termAndConditionList = null, scanStatus = 0, entryHour = 0,
                entryMinute = 0, entryDate = "", vehicleRegNo = null, entryTime = "",
                parkingTokenPool = "", exitDate = ""
            )
        )
    val receiptState: StateFlow<ParkingTicketReceiptUiState> = mutableReceiptState.asStateFlow()
}
