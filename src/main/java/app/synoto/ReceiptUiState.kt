/*
 * Holds the receipt screen's flags for loading, error, bottom bar, QR dialog and review sheet.
 */
package app.synoto

import app.error.ErrorInfo2
import app.review.SubmitReviewModel

data class ReceiptUiState(
    val isPageLoading: Boolean,
    val isError: ErrorInfo2?,
    val isBottomBarVisible: Boolean,
    val showQrDialog: Boolean,
    val showParkingReviewBtmSheet: SubmitReviewModel?
)
