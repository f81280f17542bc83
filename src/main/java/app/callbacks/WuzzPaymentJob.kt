/*
 * Pays for the current Wuzz parking ticket using the selected payment method, coupon, auto-renew
 * flag and insurance. On success it fills a payment summary, calls onSuccess and sends analytics;
 * on failure it reports the error.
 */
package app.callbacks

import com.selvinor.wuzz_parking_ticket.UserWuzzParkingTicketViewModel
import onstreet.toDomainModel
import app.parking3.ScannedParkingTicket
import payment.PaymentDetail
import app.result.Failure
import app.result.Success

suspend fun UserWuzzParkingTicketViewModel.payWuzz(
    onFailed: () -> Unit,
    onSuccess: (ScannedParkingTicket) -> Unit,
) {
    // With no required ticket data the function returns before the loading flag is raised, so
    // neither callback runs.
    val parkingPaymentRequiredData = parkingTicketRequiredData.value ?: return
    isLoadingPayment.value = true
    val paymentDetail = PaymentDetail(
        paymentMethodId = selectedPaymentMethod?.optionId,
        paymentMethodCode = selectedPaymentMethod?.paymentMethod,
        paymentMethodName = selectedPaymentMethod?.paymentMethodName,
    )
    val result = payWuzzUseCase(
        parkingPaymentRequiredData.locationId,
        paymentDetail,
        selectedCoupon?.toDomainModel(),
        isAutoRenewEnabled,
        selectedInsurance,
    )
    when (result) {
        is Success -> {
            // The successful result is cast to ScannedParkingTicket; any other value throws
            // ClassCastException before the summary is set.
            val ticket = result.value as ScannedParkingTicket
            val coupon = ticket.coupon
            // Each field keeps its position; an absent one (no coupon, no insurance) is null in its slot.
            paymentSummary.value = listOf(
                ticket.uuid,
                ticket.getFirstPaymentDetail()?.paymentMethodName,
                coupon?.title,
                ticket.insurance?.name,
                coupon?.maximumDiscount,
                coupon?.discountAmount,
            )
            onSuccess(ticket)
            // The location paid for is sent, even if the data was cleared meanwhile.
            analytics(parkingPaymentRequiredData.locationId ?: "")
        }
        is Failure -> {
            // onFailed runs before the error event is set, and the loading flag is cleared only
            // after either branch has finished.
            onFailed()
            showErrorEvent.value = result.reason
        }
    }
    isLoadingPayment.value = false
}
