/*
 * Runs one parking-ticket price calculation for the view model and publishes the result.
 * openTermsEvent is set to true before the repository call and back to false after the result is
 * handled. The calculation takes the ticket uuid plus any wallet and coupon fields, which are null
 * when absent.
 */
package ticketpayment

import app.parking3.ParkingTicketPriceCalculated
import app.result.Failure
import app.result.Success
import com.selvinor.regular_parking_ticket.RegularTicketPaymentViewModel
import fee.summary.TotalFeeModel

suspend fun RegularTicketPaymentViewModel.requestRegularTicketPayment() {
    openTermsEvent.value = true
    val required = regularTicketPaymentRequiredData

    when (
        val result = paymentRepository.calculateParkingTicketPrice(
            required.ticketUuid,
            null,
            wallet?.paymentMethod,
            couponInfo?.couponCode,
            couponInfo?.couponInfo,
            couponInfo?.couponSource,
        )
    ) {
        is Success -> {
            (result.value as ParkingTicketPriceCalculated).let { calculation ->
                val totalFeeModel = TotalFeeModel(
                    totalFee = calculation.totalAmount,
                    parkingFee = calculation.fee,
                    couponFee = calculation.appliedDiscountAmount,
                    platformFee = calculation.platformFee,
                    actualPlatformFee = calculation.actualPlatformFee
                )
                // On success the total is submitted before refreshSignal carries the fee
                // breakdown.
                submitTicketPayment(calculation.totalAmount)
                refreshSignal.value = totalFeeModel
            }
        }
        is Failure -> {
            // On failure the order is reversed: refreshSignal is cleared first, then
            // submitTicketPayment receives null.
            refreshSignal.value = null
            submitTicketPayment(null)
        }
    }
    openTermsEvent.value = false
}
