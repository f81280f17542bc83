/*
 * Carries the ticket fields the payment screen shows; each is nullable with a null default, and
 * parkingFee, the only number, is shown as rupiah.
 */
package ticketpayment

data class RegularTicketDetailsViewData(
    val locationName: String? = null,
    val checkInTime: String? = null,
    val checkOutTime: String? = null,
    val ticketNumber: String? = null,
    val insuranceName: String? = null,
    val insuranceUrl: String? = null,
    val vehicleType: String? = null,
    val vehiclePlateNumber: String? = null,
    val paymentMethodName: String? = null,
    val duration: String? = null,
    val couponCode: String? = null,
    val parkingFee: Int? = null,
)
