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
                locationId = 0, ticketNumber = "", ticketUuid = "", vehiclePlateNumber = "",
                vehicleType = "", paymentStatusMessage = "", status = null, locationName = "",
                entryTime = "", exitTime = "", gracePeriod = 0, parkingFee = 0, couponFee = 0,
                convenienceFee = 0, mdrFee = 0, totalFee = 0,
                paymentList = mutableListOf(ParkingTicketPaymentViewData("", 0, "")),
                rating = null, reviewId = null, platformFee = 0, actualPlatformFee = 0,
                insuranceFee = 0, insuranceType = null, actionType = null, couponCode = null
            )
        )
    val receiptState: StateFlow<ParkingTicketReceiptUiState> = mutableReceiptState.asStateFlow()
}
