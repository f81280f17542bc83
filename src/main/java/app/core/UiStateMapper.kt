/*
 * Maps a parking ticket payment into the receipt UI state. Numeric fields fall back to 0 and most
 * text fields fall back to empty strings, while a few optional values are passed through
 * unchanged.
 */
package app.core

import app.parking3.ParkingTicketPayment
import parcel.viewdata.ParkingTicketPaymentViewData
import parcel.viewdata.ParkingTicketReceiptUiState

object UiStateMapper {

    /**
     * Each fee is converted with toInt() and becomes 0 when absent; totalFee and the single
     * paymentList entry both come from currentTotalParkingFee, so they always match.
     */
    fun toModel(receipt: ParkingTicketPayment): ParkingTicketReceiptUiState {
        // ticketNumber, paymentStatusMessage, parkingLocation and checkinTime use toString()
        // instead of orEmpty(), so they skip the empty-string default; rating and reviewId are
        // null without a review, and actionType is always null.
        return ParkingTicketReceiptUiState(
            locationId = receipt.locationId ?: 0,
            ticketNumber = receipt.ticketNumber.toString(),
            ticketUuid = receipt.uuid.orEmpty(),
            vehiclePlateNumber = receipt.vehicle?.plateNumber.orEmpty(),
            vehicleType = receipt.vehicle?.vehicleType.orEmpty(),
            paymentStatusMessage = receipt.paymentStatusMessage.toString(),
            status = receipt.ticketStatus,
            locationName = receipt.parkingLocation.toString(),
            entryTime = receipt.checkinTime.toString(),
            exitTime = receipt.checkoutTime.orEmpty(),
            gracePeriod = receipt.gracePeriod ?: 0,
            parkingFee = receipt.parkingFee?.toInt() ?: 0,
            couponFee = receipt.appliedDiscountAmount?.toInt() ?: 0,
            convenienceFee = receipt.convenienceFee?.toInt() ?: 0,
            mdrFee = receipt.mdrFee?.toInt() ?: 0,
            totalFee = receipt.currentTotalParkingFee?.toInt() ?: 0,
            paymentList = mutableListOf(
                ParkingTicketPaymentViewData(
                    paymentName = receipt.wallet?.paymentMethodName.orEmpty(),
                    paymentMethodFee = receipt.currentTotalParkingFee?.toInt() ?: 0,
                    paymentRefNumber = receipt.paymentRefNumber.orEmpty()
                )
            ),
            platformFee = receipt.platformFee ?: 0,
            actualPlatformFee = receipt.actualPlatformFee ?: 0,
            insuranceFee = receipt.insuranceFee ?: 0,
            insuranceType = receipt.insuranceType,
            rating = receipt.review?.rating,
            reviewId = receipt.review?.id,
            actionType = null,
            couponCode = receipt.couponCode,
            checkInType = receipt.checkInType,
            checkOutType = receipt.checkOutType
        )
    }
}
