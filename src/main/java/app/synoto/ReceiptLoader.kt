/*
 * Loads one receipt by id through the view model's remote source and writes the outcome into the
 * view model's mutable state flows. On success, the ticket is mapped to receipt state, then the
 * page stops loading and the bottom bar is shown. On failure, only the error field is set, and the
 * loading flag keeps its value. The mapper fills most missing values with empty strings or zeros,
 * passes a few fields through unchanged, and puts an empty string and a zero in two fixed
 * positions.
 */
package app.synoto

import app.error.ErrorInfo2
import app.history2.ParkingTicketHistory
import app.result.Failure
import app.result.Success
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptViewModel
import kotlinx.coroutines.flow.update
import parcel.viewdata.ParkingTicketPaymentViewData
import parcel.viewdata.ParkingTicketReceiptUiState

internal class ReceiptLoader(
    private val viewModel: ParkingTicketReceiptViewModel,
    private val receiptId: String
) {
    suspend fun load() {
        // The success value is cast to ParkingTicketHistory and the failure reason to ErrorInfo2?,
        // so any other type throws. Receipt state is written before the loading flag clears, so
        // the data is present when loading ends.
        when (val result = viewModel.paymentRemoteSource.fetchDetails(receiptId)) {
            is Success ->
                viewModel.mutableReceiptState.update { (result.value as ParkingTicketHistory).toReceiptUiState() }
                    .also { viewModel.mutableUiState.update { it.copy(isPageLoading = false, isBottomBarVisible = true) } }

            is Failure ->
                viewModel.mutableUiState.update { it.copy(isError = result.reason as ErrorInfo2?) }
        }
    }
}

/** Maps a loaded ticket to the receipt screen's state, using empty strings and zeros for missing values. */
internal fun ParkingTicketHistory.toReceiptUiState(): ParkingTicketReceiptUiState =
    ParkingTicketReceiptUiState(
        locationId ?: 0,
        ticketNumber ?: "",
        uuid ?: "",
        vehicle.plateNumber ?: "",
        vehicle.vehicleType ?: "",
        "",
        ticketStatus,
        locationName ?: "",
        checkInTime ?: "",
        checkOutTime ?: "",
        0,
        parkingFee ?: 0,
        appliedDiscountAmount ?: 0,
        convenienceFee ?: 0,
        refundAmount,
        mdrFee ?: 0,
        totalAmount ?: 0,
        parkingTicketHistoryPayments?.mapTo(ArrayList()) { payment ->
            ParkingTicketPaymentViewData(
                payment.wallet?.paymentMethodName ?: "",
                payment.totalAmount ?: 0,
                payment.refNumber ?: ""
            )
        },
        rating,
        reviewId,
        platformFee ?: 0,
        actualPlatformFee ?: 0,
        insuranceFee ?: 0,
        insuranceType,
        actionType,
        couponCode
    )
