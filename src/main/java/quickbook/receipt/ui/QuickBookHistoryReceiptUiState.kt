/*
 * Immutable history receipt screen state; the coroutines and actions in this package change it
 * only by copying inside compareAndSet loops, so each reader sees a whole snapshot.
 */
package quickbook.receipt.ui

import app.error.ErrorInfo
import app.review.SubmitReviewModel
import app.selection.SelectCancelReasonModel

data class QuickBookHistoryReceiptUiState(
  val isPageLoading: Boolean,
  val isLoadingDialogShown: Boolean,
  val isCancelBtnEnable: Boolean,
  val successCancel: Boolean,
  val isError: ErrorInfo?,
  val isBottomBarVisible: Boolean,
  val showSelectCancelReasons: List<SelectCancelReasonModel>?,
  val selectedReason: String?,
  val isCancelNotesEnabled: Boolean,
  val cancelNotes: String,
  val showQrDialog: Boolean,
  val showParkingReviewBtmSheet: SubmitReviewModel?,
)
