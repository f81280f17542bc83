/*
 * Loads one receipt through the view model's repository and writes the outcome into two of the
 * view model's state flows. On success it maps the history record into the receipt state, then
 * clears page loading and shows the bottom bar. On failure it stores the error. The scope passed
 * in is never used.
 */
package app.onstreet

import app.onstreet.model.OnStreetHistoryPayment
import app.history2.OnStreetHistory
import app.onstreet.model.OnStreetTicketReceiptUiState
import app.result.Failure
import app.result.Success
import com.selvinor.on_street_receipt.receipt.OnStreetTicketReceiptViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class LoadReceiptCoroutine(
    private val viewModel: OnStreetTicketReceiptViewModel,
    private val receiptId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The call suspends until the repository returns a Success or a Failure, and the when
        // below handles both.
        val result = viewModel.repository.fetchInfo(receiptId)
        val mutableUiState = viewModel.mutableUiState
        when(result) {
            is Success -> {
                viewModel.mutableReceipt.update {
                    val history = result.value as OnStreetHistory
                    // Missing text fields become empty strings and missing amounts become 0, so
                    // the receipt state never holds null for them. For example, a null
                    // durationInMinutes gives 0L.
                    OnStreetTicketReceiptUiState(
                        history.uuid.orEmpty(),
                        history.ticketNumber.orEmpty(),
                        history.vehicle?.plateNumber.orEmpty(),
                        "",
                        history.locationName.orEmpty(),
                        history.checkInTime.orEmpty(),
                        history.checkOutTime.orEmpty(),
                        (history.durationInMinutes ?: 0).toLong(),
                        history.onStreetFee ?: 0,
                        history.appliedDiscountAmount ?: 0,
                        history.convenienceFee ?: 0,
                        history.mdrFee ?: 0,
                        history.extensionFee ?: 0,
                        history.totalAmount ?: 0,
                        history.historyPayments?.map { paymentEntity ->
                            OnStreetHistoryPayment(
                                paymentName = paymentEntity?.wallet?.paymentMethodName.orEmpty(),
                                paymentMethodFee = paymentEntity?.totalAmount ?: 0,
                                paymentRefNumber = paymentEntity?.refNumber.orEmpty()
                            )
                        },
                        history.rating,
                        history.reviewId,
                        history.platformFee ?: 0,
                        history.actualPlatformFee ?: 0,
                    )
                }
                // This runs after the receipt update, so an observer that sees loading turn off
                // already finds the receipt filled in.
                mutableUiState.update {
                    it.copy(
                        isPageLoading = false,
                        isBottomBarVisible = true
                    )
                }
            }
            is Failure -> {
                // Only the error is set here. The loading and bottom bar flags keep whatever
                // values they had.
                mutableUiState.update {
                    it.copy(
                        isError = result.reason as app.error.ErrorInfo2
                    )
                }
            }
        }
    }
}
