// Piece of QiqoReceiptActivity.ScreenContent left out of the build: the first commit's Qiqo details body
// (app.ui.PaymentDetailsContent with tip/information slots). It needs QiqoPaymentDetailsTipContent, ButtonApp,
// TextBodySmallRegular, SelvinorTheme, R.string.ticket_details/receipt_parking_info_msg_qiqo and the fields
// timeLeftToEnter/isWithinMURNETwindow/parkingReview of QiqoPaymentDetailsUiState, which no file declares;
// the activity draws the receipt with app.core.TicketScreen meanwhile.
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
