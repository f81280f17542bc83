/*
 * Fetches a parking ticket's details by code and maps them into the receipt view model's payment
 * details state. On success the fetched record is converted field by field into a new details
 * value, and the page is then marked loaded with its bottom bar shown. On failure only the error
 * field is set, so the page-loading flag keeps whatever value it had before.
 */
package receipt

import app.error.ErrorInfo2
import app.history2.ParkingTicketHistory
import com.selvinor.qiqo_receipt.receipt.QiqoReceiptViewModel
import kotlinx.coroutines.flow.update
import app.payment3.QiqoPaymentDetailsUiState
import app.payment3.QiqoPaymentViewData
import app.result.Failure
import app.result.Success

class ReceiptLoadFlow(private val viewModel: QiqoReceiptViewModel, private val code: String) {
    suspend fun run() {
        when (val result = viewModel.receiptRemoteSource.fetchDetails(code)) {
            is Success -> {
                val d = result.value as ParkingTicketHistory
                // The previous details state is ignored, and the lambda builds a whole new value
                // from the fetched record.
                viewModel.mutableDetailsState.update {
                    // Missing optional fields become empty text or zero, while nullable values
                    // passed through toString become the text "null". A null payment history stays
                    // null.
                    QiqoPaymentDetailsUiState(
                        d.uuid ?: "",
                        d.locationId ?: 0,
                        d.ticketStatus,
                        d.ticketNumber.toString(),
                        d.vehicle.plateNumber ?: "",
                        "",
                        d.locationName.toString(),
                        d.checkInTime.toString(),
                        d.checkOutTime.toString(),
                        0,
                        d.parkingFee ?: 0,
                        d.appliedDiscountAmount ?: 0,
                        d.couponCode,
                        d.refundAmount,
                        d.convenienceFee ?: 0,
                        d.mdrFee ?: 0,
                        d.totalAmount ?: 0,
                        d.parkingTicketHistoryPayments?.map { payment ->
                            QiqoPaymentViewData(
                                payment.wallet?.paymentMethodName ?: "",
                                payment.totalAmount ?: 0,
                                payment.refNumber ?: ""
                            )
                        },
                        d.reviewId,
                        d.rating,
                        d.platformFee ?: 0,
                        d.actualPlatformFee ?: 0,
                        d.insuranceFee ?: 0,
                        d.insuranceType
                    )
                }
                // Runs after the details are written, so this flow never marks the page loaded
                // before its details exist.
                viewModel.mutableUiState.update { it.copy(isPageLoading = false, isBottomBarVisible = true) }
            }
            is Failure -> {
                // The failure reason is stored as the error, while isPageLoading and the details
                // state are left unchanged.
                viewModel.mutableUiState.update { it.copy(isError = result.reason as ErrorInfo2?) }
            }
        }
    }
}
