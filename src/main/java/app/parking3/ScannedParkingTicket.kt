package app.parking3

import app.ovo.Wallet
import app.coupon.Coupon
import app.insurance.Insurance
import app.payment4.Payment
import app.violations.VehicleInfo

data class ScannedParkingTicket(
    val id: Int?,
    val locationId: Int?, // TO DO: Identify if should be optional
    val uuid: String?,
    val number: String? = null,
    val status: String?, // TO DO: Identify if should be optional
    val type: String?,
    val checkInType: String?,
    val duration: String?,
    val locationName: String?, // TO DO: Identify if should be optional
    val ticketNumber: String?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val estParkingFee: Int? = null,
    val parkingFee: Int?,
    val coupon: Coupon? = null,
    val couponApplied: Boolean? = null,
    val isCouponRemovable: Boolean = true,
    val valet: Boolean? = null,
    val contactNumber: String? = null,
    val vehicle: VehicleInfo?,
    val insurance: Insurance?,
    val isInsuranceAndWuzzEditable: Boolean? = null,
    val canUpdateInsuranceAndWuzzInMinutes: Int? = null,
    val payments: List<Payment>? = null,
    val termAndConditionQrOutDate: String? = null,
    val isPointsUsed: Boolean? = null,
    val logoUrl: String? = null,
    val createdFrom: String?
) {

    /**
     * Null when payments is null or empty. Only the first payment's wallet is returned.
     */
    fun getFirstPaymentDetail(): Wallet? {
        return this.payments?.firstOrNull()?.wallet
    }

    /**
     * Exact, case-sensitive match. A null checkInType yields false.
     */
    fun isRfidCheckIn(): Boolean = this.checkInType?.equals("RFID") ?: false

    fun isTicketCheckIn(): Boolean = this.checkInType?.equals("TICKET") ?: false

    /**
     * A null type matches neither value, so it yields false.
     */
    fun isAgentOrPatriot(): Boolean = this.type.equals("AGENT") || this.type.equals("PATRIOT")

    /**
     * Status checks are case-sensitive. A null status counts as neither paid nor pending.
     */
    fun isPaid(): Boolean = this.status?.equals("PAID") ?: false

    fun isPending(): Boolean = this.status?.equals("PENDING") ?: false

    // What the ticket/v2 push reads of a ticket (app.notification.NotificationDispatchLambda): a check-in or
    // check-out time stands once the vehicle has passed that gate; the statuses are the ticket's own (INPROCESS
    // while its exit is being processed, ONGOING while its session runs; PENDING as in isPending).
    fun isCheckedIn(): Boolean = !this.checkInTime.isNullOrEmpty()

    fun isCheckOut(): Boolean = !this.checkOutTime.isNullOrEmpty()

    fun isProcessing(): Boolean = this.status == "INPROCESS"

    fun isPaymentPending(): Boolean = isPending()

    fun isOngoing(): Boolean = this.status == "ONGOING"

    fun ticketUuid(): String? = this.uuid
}
