package receipt

import errors.ErrorInfo
import app.review.SubmitReviewModel

/**
 * isError holds the failure itself rather than a flag; null means none.
 */
data class QiqoHistoryReceiptUiState(
    val isPageLoading: Boolean,
    val isError: ErrorInfo?,
    val isBottomBarVisible: Boolean,
    val showQrDialog: Boolean,
    val showParkingReviewBtmSheet: SubmitReviewModel?
)
