/*
 * Holds the receipt screen's loading, error, bottom-bar, QR dialog and parking review sheet state.
 */
package receipt

import app.error.ErrorInfo2
import app.review.SubmitReviewModel

data class QiqoHistoryReceiptUiState(
    val isPageLoading: Boolean,
    val isError: ErrorInfo2?,
    val isBottomBarVisible: Boolean,
    val showQrDialog: Boolean,
    val showParkingReviewBtmSheet: SubmitReviewModel?
)
