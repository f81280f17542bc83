package com.selvinor.parking_ticket_receipt.receipt

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import base.BaseReceiptActivity
import app.compose.ViewEventHandler
import app.rating.StarsRatingModel
import app.ui.actions.ActionHandler
import components.StarsRatingSection
import app.core.ReviewDialog
import app.core.TicketScreen
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogHelper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.error.SuccessInfo
import app.synoto.ReceiptActivityAction
import app.synoto.ReceiptLoader
import app.synoto.ReceiptUiState
import app.ui.QrCodeDialog
import parcel.viewdata.ParkingTicketReceiptUiState

@AndroidEntryPoint
class ParkingTicketReceiptActivity : BaseReceiptActivity() {

    val viewModel: ParkingTicketReceiptViewModel by viewModels()

    // Ticket UUID from the launching intent
    override val screenArgs: Pair<String?, Boolean>
        get() = Pair(intent.getStringExtra("TicketUuid"), false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load the receipt for the ticket passed in the intent
        val model = viewModel
        val ticketUuid = intent.getStringExtra("TicketUuid")
        model.viewModelScope.launch {
            ReceiptLoader(model, ticketUuid ?: "").load()
        }
    }

    @Composable
    override fun Content(
        loadingStateChangedListener: (Boolean) -> Unit,
        cancelBtnStateChangedListener: (Boolean) -> Unit,
        bottomBarVisibilityChangedListener: (Boolean) -> Unit
    ) {
        cancelBtnStateChangedListener(false)

        val uiState: ReceiptUiState by viewModel.uiState.collectAsState()
        val receiptStateHolder = viewModel.receiptState.collectAsState()
        val receiptState: ParkingTicketReceiptUiState by receiptStateHolder

        DialogHelper.ResultContent(
            visible = uiState.isError != null,
            result = uiState.isError ?: SuccessInfo,
            sanitize = ReceiptActivityAction(this, 0),
            onCancel = ReceiptActivityAction(this, 0),
        )

        LaunchedEffect(uiState.isPageLoading) {
            uiState.isPageLoading?.let(loadingStateChangedListener)
        }

        LaunchedEffect(uiState.isBottomBarVisible) {
            uiState.isBottomBarVisible?.let(bottomBarVisibilityChangedListener)
        }

        uiState.showParkingReviewBtmSheet?.let { ReviewDialog(
            submitReviewModel = it,
            onDismissRequest = ReceiptActivityAction(this, 1),
            onRatingSuccess = ViewEventHandler(this, 13),
            shouldShow = true
        ) }

        QrCodeDialog(
            qrCode = receiptState.ticketNumber,
            shouldShow = uiState.showQrDialog,
            onDismiss = ReceiptActivityAction(this, 2),
        )


        TicketScreen(
            uiState = receiptState,
            content = {},
            // The stars open the review sheet (ActionHandler kinds 12 and 14) while the parking waits for its rating.
            topContent = {
                StarsRatingSection(
                    StarsRatingModel(receiptState.reviewId, receiptState.ticketNumber, receiptState.vehiclePlateNumber,
                        receiptState.locationName, receiptState.rating, receiptState.actionType ?: ""),
                ) { ActionHandler(14, receiptState, this)(it) }
            },
            showQr = true,
            onQrClicked = { viewModel.mutableUiState.update { it.copy(showQrDialog = true) } }
        )
    }
}
