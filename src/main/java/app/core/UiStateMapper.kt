package app.core

import app.parking3.ParkingTicketPayment
import parcel.viewdata.ParkingTicketPaymentViewData
import parcel.viewdata.ParkingTicketReceiptUiState

object UiStateMapper {

    /**
     * Missing numeric fields become 0 and missing text fields become empty, so the UI state never
     * holds those nulls.
     */
    fun toModel(receipt: ParkingTicketPayment): ParkingTicketReceiptUiState {
        // The payment-details list always has exactly one entry, and its amount is the same
        // currentTotalParkingFee value, so both places show the same figure.
        return ParkingTicketReceiptUiState(
            locationId = receipt.locationId ?: 0,
            ticketNumber = receipt.ticketNumber.toString(),
            ticketUuid = receipt.uuid.orEmpty(),
            plateNumber = receipt.vehicle?.plateNumber.orEmpty(),
            vehicleType = receipt.vehicle?.type.orEmpty(),
            ticketPaymentStatusMessage = receipt.paymentStatusMessage.toString(),
            ticketStatus = receipt.ticketStatus,
            parkingLocation = receipt.parkingLocation.toString(),
            checkInTime = receipt.checkinTime.toString(),
            checkOutTime = receipt.checkoutTime.toString(),
            gracePeriod = receipt.gracePeriod ?: 0,
            parkingFee = receipt.parkingFee?.toInt() ?: 0,
            totalDiscountAmount = receipt.appliedDiscountAmount?.toInt() ?: 0,
            parkingFeeToPaid = receipt.convenienceFee?.toInt() ?: 0,
            mdrFee = receipt.mdrFee?.toInt() ?: 0,
            currentTotalParkingFee = receipt.currentTotalParkingFee?.toInt() ?: 0,
            listPaymentDetails = listOf(
                ParkingTicketPaymentViewData(
                    paymentMethodName = receipt.wallet?.paymentMethodName.orEmpty(),
                    paymentAmount = receipt.currentTotalParkingFee?.toInt() ?: 0,
                    paymentRefCode = receipt.paymentRefNumber.orEmpty()
                )
            ),
            platformFee = receipt.platformFee ?: 0,
            serviceFee = receipt.actualPlatformFee ?: 0,
            insuranceFee = receipt.insuranceFee ?: 0,
            insuranceType = receipt.insuranceType,
            reservationRefCode = receipt.reservationRefCode,
            checkInType = receipt.checkInType,
            checkOutType = receipt.checkOutType
        )
    }
}
