package app.synoto

import app.history2.ParkingTicketHistory
import app.result.Failure
import app.result.Success
import com.selvinor.parking_ticket_receipt.receipt.ParkingTicketReceiptViewModel
import kotlinx.coroutines.flow.update
import parcel.viewdata.ParkingTicketPaymentViewData
import parcel.viewdata.ParkingTicketReceiptUiState

/**
 * Loads one receipt by id and writes the outcome into the view model's receipt state and page
 * state.
 */
internal class ReceiptLoader(
    private val viewModel: ParkingTicketReceiptViewModel,
    private val receiptId: String
) {
    /**
     * On success the receipt state is filled first, and only then does loading end and the bottom
     * bar show. On failure only isError is set, so isPageLoading keeps its previous value.
     */
    suspend fun load() {
        when (val result = viewModel.receiptRepository.fetchReceipt(receiptId)) {
            is Success<ParkingTicketHistory> ->
                viewModel.mutableReceiptState.update { result.value.toReceiptUiState() }
                    .also { viewModel.mutableUiState.update { it.copy(isPageLoading = false, isBottomBarVisible = true) } }

            is Failure ->
                viewModel.mutableUiState.update { it.copy(isError = result.reason) }
        }
    }
}

/** Maps a loaded ticket to the receipt screen's state, using empty strings and zeros for missing values. */
internal fun ParkingTicketHistory.toReceiptUiState(): ParkingTicketReceiptUiState =
    ParkingTicketReceiptUiState(
        id ?: 0,
        ticketNumber.toString(),
        locationName ?: "",
        vehicle.plateNumber ?: "",
        vehicle.vehicleType ?: "",
        "",
        gateName,
        entryTime.toString(),
        exitTime.toString(),
        duration.toString(),
        0,
        totalAmount ?: 0,
        parkingFee ?: 0,
        serviceFee ?: 0,
        insuranceFee,
        discountAmount ?: 0,
        paidAmount ?: 0,
        payments?.map { payment ->
            ParkingTicketPaymentViewData(
                payment?.paymentMethod?.name ?: "",
                payment?.amount ?: 0,
                payment?.description ?: ""
            )
        },
        voucherAmount,
        pointsAmount,
        taxAmount ?: 0,
        adminFee ?: 0,
        changeAmount ?: 0,
        paymentStatus,
        paymentType,
        notes
    )
