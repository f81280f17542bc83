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
import app.ui.PaymentDetailsContent
import app.ui.showConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogHelper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.core.ReviewDialog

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
            // Loading is cleared only after the details are stored, so the placeholder state is
            // never shown as loaded.
            ReceiptLoadFlow(model, ticketUuid ?: "").run()
        }
    }

    override fun getReceiptKey(): Pair<String?, Boolean> {
        val ticketUuid = intent.getStringExtra("TicketUuid")
        return Pair(ticketUuid, false)
    }

    @Composable
    override fun ScreenContent(
        loadingStateChangedListener: (Boolean) -> Unit,
        cancelBtnStateChangedListener: (Boolean) -> Unit,
        bottomBarVisibilityChangedListener: (Boolean) -> Unit,
    ) {
        // This is called on every recomposition, which keeps the cancel button hidden for this
        // screen.
        cancelBtnStateChangedListener(false)

        val uiState by viewModel.uiState.collectAsState()
        val detailsUiState by viewModel.detailsState.collectAsState()

        DialogHelper.ResultContent(
            uiState.isError != null,
            uiState.isError,
            null,
            onDismiss = {
                viewModel.mutableUiState.update { it.copy(isError = null) }
            },
            null
        )

        // The effect is keyed on the flag, so the listener fires only when it changes, and a null
        // value is never reported.
        LaunchedEffect(uiState.isPageLoading) {
            uiState.isPageLoading?.let(loadingStateChangedListener)
        }
        LaunchedEffect(uiState.isBottomBarVisible) {
            uiState.isBottomBarVisible?.let(bottomBarVisibilityChangedListener)
        }

        // The sheet shows while showParkingReviewBtmSheet is non-null. Both dismiss and submit
        // clear it.
        ReviewDialog(
            reviewDialog = uiState.showParkingReviewBtmSheet,
            onDismiss = {
                viewModel.mutableUiState.update { it.copy(showParkingReviewBtmSheet = null) }
            },
            onReviewSubmit = {
                viewModel.mutableUiState.update { state -> state.copy(showParkingReviewBtmSheet = null) }
            },
            null,
            showDialog = uiState.showParkingReviewBtmSheet != null,
        )

        showConfirmDialog(
            operatorName = detailsUiState.ticketNumber,
            showConfirmDialog = uiState.showQrDialog,
            false,
            onDismiss = {
                viewModel.mutableUiState.update { it.copy(showQrDialog = false) }
            }
        )

        // timeLeftToEnter must be non-null whenever the tip content is composed, or the !! throws.
        PaymentDetailsContent(
            data = detailsUiState,
            carketTipComposable = {
                QiqoPaymentDetailsTipContent(detailsUiState.timeLeftToEnter!!)
            },
            carketTipExpandableByDefault = true,
            informationButtonComposable = if (detailsUiState.reviewId != null) {
                // The button exists only when reviewId is non-null. It is visible only inside the
                // isWithinMURNETwindow window and fades in and out.
                @Composable {
                    AnimatedVisibility(
                        visible = detailsUiState.isWithinMURNETwindow,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            val textTicketDetails = stringResource(R.string.ticket_details)
                            val infoMessage = stringResource(R.string.receipt_parking_info_msg_qiqo)
                            // Tapping sets showQrDialog, which the confirm dialog above shows with
                            // the ticket number.
                            ButtonApp(
                                label = textTicketDetails,
                                isSecondary = true,
                                onClick = {
                                    viewModel.mutableUiState.update { it.copy(showQrDialog = true) }
                                }
                            )
                            TextBodySmallRegular(
                                text = infoMessage,
                                color = SelvinorTheme.colors.textSecondary,
                                modifier = Modifier.fillMaxWidth(0.9f),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            } else null,
            onReviewBtnClick = {
                viewModel.mutableUiState.update {
                    // This reads the flow's current value at click time, not the value captured at
                    // composition.
                    it.copy(showParkingReviewBtmSheet = viewModel.detailsState.value.parkingReview)
                }
            }
        )
    }
}
