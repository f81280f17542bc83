package app.synoto

import app.error.ErrorInfo2
import app.review.SubmitReviewModel

/**
 * isError and showParkingReviewBtmSheet are nullable; null means none is set.
 */
internal data class ParkingTicketHistoryReceiptUiState(
    val isPageLoading: Boolean,
    val isError: ErrorInfo2?,
    val isBottomBarVisible: Boolean,
    val showQrDialog: Boolean,
    val showParkingReviewBtmSheet: SubmitReviewModel?
)
