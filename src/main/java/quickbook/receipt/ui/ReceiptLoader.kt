/*
 * Loads one quick-book receipt by uuid and writes the outcome into the view model's state flows.
 * invoke asks the repository for the history detail. On success it clears page loading, shows the
 * bottom bar and rebuilds the ticket UI state. On failure it only stores the error. A RESERVED
 * ticket then loads cancel reasons in a new coroutine, while any other status hides the loading
 * dialog at once.
 */
package quickbook.receipt.ui

import androidx.lifecycle.viewModelScope
import app.error.ErrorInfo
import com.selvinor.quick_book_receipt.receipt.QuickBookReceiptViewModel
import app.history2.QuickBookHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import quickbook.QuickBookHistoryPayment
import quickbook.QuickBookTicketReceiptUiState
import app.result.Failure
import app.result.Success

class ReceiptLoader(
    private val viewModel: QuickBookReceiptViewModel,
    private val receiptUuid: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The payloads are cast to QuickBookHistory and ErrorInfo, so any other payload type
        // throws ClassCastException.
        when (val result = viewModel.receiptRepository.getQuickBookHistoryDetail(receiptUuid)) {
            is Success -> onSuccess(result.value as QuickBookHistory)
            is Failure -> onFailure(result.reason as ErrorInfo)
        }
    }

    private fun onSuccess(response: QuickBookHistory) {
        viewModel.receiptStateFlow.update {
            it.copy(
                isPageLoading = false,
                isBottomBarVisible = true
            )
        }
        // The UI state is rebuilt from the response, not copied from the previous one
        viewModel.uiStateFlowOwner.update {
            // Arguments are positional. Two text slots get empty strings, and missing amounts
            // become 0. Duration is widened to Long. refundAmount, rating, reviewId and
            // ticketStatus keep their nulls.
            QuickBookTicketReceiptUiState(
                "",
                response.uuid.orEmpty(),
                response.vehicle?.plateNumber.orEmpty(),
                "",
                response.locationName.orEmpty(),
                response.locationSlotNumber.orEmpty(),
                response.actualCheckInTime.orEmpty(),
                response.actualCheckOutTime.orEmpty(),
                response.durationInMinutes?.toLong() ?: 0L,
                response.quickBookFee ?: 0,
                response.appliedDiscountAmount ?: 0,
                response.convenienceFee ?: 0,
                response.mdrFee ?: 0,
                response.extensionFee ?: 0,
                response.penaltyFee ?: 0,
                response.refundAmount,
                response.totalAmount ?: 0,
                response.historyPayments?.map {
                    // A null entry becomes a payment with an empty method name, amount 0 and an
                    // empty uuid; a null list stays null.
                    QuickBookHistoryPayment(
                        it?.wallet?.paymentMethodName.orEmpty(),
                        it?.totalAmount ?: 0,
                        it?.uuid.orEmpty()
                    )
                },
                response.rating,
                response.reviewId,
                response.ticketStatus,
                response.platformFee ?: 0,
                response.actualPlatformFee ?: 0,
                response.actualCheckOutTime
            )
        }
        // For RESERVED the loading dialog is left as it is, and this method returns without
        // waiting for the launched load.
        if (response.ticketStatus == "RESERVED"){
            viewModel.viewModelScope.launch { LoadCancelReasonsCoroutine(viewModel).invoke(this) }
        } else {
            viewModel.receiptStateFlow.update { it.copy(
                isLoadingDialogShown = false
            ) }
        }

    }

    /**
     * Only isError changes; isPageLoading and the other flags keep their earlier values.
     */
    private fun onFailure(error: ErrorInfo) {
        viewModel.receiptStateFlow.update {
            it.copy(
                isError = error,
            )
        }
    }

}
