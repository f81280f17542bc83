/*
 * Holds the receipt screen flags for loading, error, bottom bar, QR dialog, and the review sheet
 * model.
 */
package app.onstreet

import app.error.ErrorInfo2
import app.review.SubmitReviewModel

internal data class OnStreetHistoryReceiptUiState(
    val isPageLoading: Boolean,
    val isError: ErrorInfo2?,
    val isBottomBarVisible: Boolean,
    val showQrDialog: Boolean,
    val showParkingReviewBtmSheet: SubmitReviewModel?,
)
