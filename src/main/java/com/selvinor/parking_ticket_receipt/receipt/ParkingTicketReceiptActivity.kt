package com.selvinor.parking_ticket_receipt.receipt

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewModelScope
import base.BaseReceiptActivity
import app.callbacks.ActionRunner
import app.compose.ViewEventHandler
import app.core.ReviewDialog
import app.core.TicketScreen
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogHelper
import kotlinx.coroutines.launch
import app.loyalty.ReceiptContentComposable
import app.synoto.ReceiptActivityAction
import app.synoto.ReceiptLoader
import app.synoto.ReceiptUiState
import app.screens.ScreenContentLambda
import app.ui.DialogComposables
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
            isVisible = uiState.isError != null,
            title = uiState.isError,
            data = null,
            dismissRequest = ReceiptActivityAction(this, 0),
            message = null
        )

        LaunchedEffect(uiState.isPageLoading) {
            uiState.isPageLoading?.let(loadingStateChangedListener)
        }

        LaunchedEffect(uiState.isBottomBarVisible) {
            uiState.isBottomBarVisible?.let(bottomBarVisibilityChangedListener)
        }

        ReviewDialog(
            data = uiState.showParkingReviewBtmSheet,
            dismiss = ReceiptActivityAction(this, 1),
            onFinish = ViewEventHandler(this, 13),
            onSubmit = null,
            isOpen = uiState.showParkingReviewBtmSheet != null
        )

        DialogComposables.showConfirmDialog(
            receiptId = receiptState.ticketNumber,
            isVisible = uiState.showQrDialog,
            isDownloading = false,
            dismiss = ReceiptActivityAction(this, 2),
        )


        TicketScreen(
            data = receiptState,
            loyaltyPage = { ReceiptContentComposable(receiptState) },
            termAndConditionPage = if (receiptState.termAndConditionList != null) {
                { callback ->
                    ScreenContentLambda(receiptState,  callback)
                }
            } else {
                null
            },
            isSynoTo = true,
            onClick = ActionRunner(10, this, receiptStateHolder)
        )
    }
}
