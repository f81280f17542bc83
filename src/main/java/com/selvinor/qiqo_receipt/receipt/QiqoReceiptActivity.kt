/*
 * Shows a parking receipt for one ticket in Compose. onCreate starts loading the receipt in the
 * view model's scope, and ScreenContent collects the view model's two state flows: the screen
 * flags drive the error dialog, the loading and bottom-bar callbacks, the review sheet and the QR
 * dialog, while the details fill the ticket screen. Each dialog closes by writing its flag back
 * through mutableUiState, so showing and hiding always go through view model state.
 */
package com.selvinor.qiqo_receipt.receipt

import receipt.ReceiptLoadFlow
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import basescreen.BaseComposeActivity
import com.selvinor.qiqo_receipt.R
import app.core.TicketScreen
import app.ui.QrCodeDialog
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogHelper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.core.ReviewDialog
import app.error.SuccessInfo
import receipt.toReceiptUiState
import app.compose.ViewEventHandler
import app.location.search.ActionLambda
import app.rating.StarsRatingModel
import components.StarsRatingSection

@AndroidEntryPoint
class QiqoReceiptActivity : BaseComposeActivity(1) {
    val viewModel: QiqoReceiptViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        // A missing "TicketUuid" extra is sent as an empty id.
        val ticketUuid = intent.getStringExtra("TicketUuid")
        // Loads the receipt details of the ticket.
        model.viewModelScope.launch {
            // Each creation of the activity, including after a configuration change, launches
            // another load; the job lives in viewModelScope, so it outlives the activity and is
            // cancelled when the view model is cleared.
            ReceiptLoadFlow(model, ticketUuid ?: "").run()
        }
    }

    override fun getReceiptKey(): Pair<String?, Boolean> {
        // Unlike onCreate, a missing extra is returned here as null, not as an empty id.
        val ticketUuid = intent.getStringExtra("TicketUuid")
        return Pair(ticketUuid, false)
    }

    @Composable
    override fun ScreenContent(
        loadingStateChangedListener: (Boolean) -> Unit,
        cancelBtnStateChangedListener: (Boolean) -> Unit,
        bottomBarVisibilityChangedListener: (Boolean) -> Unit,
    ) {
        // Called on every recomposition, so the cancel button stays turned off.
        cancelBtnStateChangedListener(false)

        val uiState by viewModel.uiState.collectAsState()
        val detailsUiState by viewModel.detailsState.collectAsState()

        // The dialog is shown only while isError holds an error; SuccessInfo just fills the
        // argument when it is null, and cancelling clears the error.
        DialogHelper.ResultContent(
            uiState.isError != null,
            uiState.isError ?: SuccessInfo,
            null,
            onCancel = {
                viewModel.mutableUiState.update { it.copy(isError = null) }
            },
            null
        )

        // Keyed on the value, so the listener fires once per change; a null value sends nothing
        // and leaves the host with its last value.
        LaunchedEffect(uiState.isPageLoading) {
            uiState.isPageLoading?.let(loadingStateChangedListener)
        }
        LaunchedEffect(uiState.isBottomBarVisible) {
            uiState.isBottomBarVisible?.let(bottomBarVisibilityChangedListener)
        }

        // The sheet is composed only while a review model is set, so shouldShow is true whenever
        // it exists; dismissing or a successful rating clears the model, the latter after passing
        // the rating on.
        uiState.showParkingReviewBtmSheet?.let { ReviewDialog(
            submitReviewModel = it,
            onDismissRequest = {
                viewModel.mutableUiState.update { it.copy(showParkingReviewBtmSheet = null) }
            },
            onRatingSuccess = { rating ->
                ViewEventHandler(this@QiqoReceiptActivity, 29)(rating)
                viewModel.mutableUiState.update { state -> state.copy(showParkingReviewBtmSheet = null) }
            },
            shouldShow = uiState.showParkingReviewBtmSheet != null,
        ) }

        // The QR encodes the ticket number and is opened by onQrClicked below.
        QrCodeDialog(
            qrCode = detailsUiState.ticketNumber,
            shouldShow = uiState.showQrDialog,
            onDismiss = {
                viewModel.mutableUiState.update { it.copy(showQrDialog = false) }
            }
        )

        TicketScreen(
            uiState = detailsUiState.toReceiptUiState(),
            content = {},
            // The stars open the review sheet (ActionLambda kind 3) while the parking waits for its rating.
            topContent = {
                StarsRatingSection(
                    StarsRatingModel(detailsUiState.reviewId, detailsUiState.ticketNumber, detailsUiState.vehiclePlateNumber,
                        detailsUiState.locationName, detailsUiState.rating, "TICKET_AGENT"),
                ) { ActionLambda(3, detailsUiState, this@QiqoReceiptActivity)(it) }
            },
            showQr = true,
            onQrClicked = { viewModel.mutableUiState.update { it.copy(showQrDialog = true) } }
        )
    }
}
