/*
 * Holds one payment record for an on-street ticket, tied back to it through ticketUuid and
 * activityUuid. It carries the wallet, payment reference, status, message, payment URL and a fee
 * breakdown shaped like the ticket's.
 */
package app.parking

import app.ovo.Wallet
import app.violations.VehicleInfo

/**
 * Only locationSlotNumber has a default (null); every other argument must be passed, though any
 * may be null. Money fields are Int and durationInMinutes is Long, matching OnStreetTicket.
 */
data class OnStreetTicketPayment(
    val id: Int?, val ticketUuid: String?, val activityUuid: String?,val activityType: String?, val activityStatus: String?, val ticketNumber: String?, val startAt: String?, val endAt: String?,
    val durationInMinutes: Long?,
    val paymentRefNumber: String?,
    val paymentStatus: String?, val wallet: Wallet?, val statusMessage: String?,
    val appliedDiscountAmount: Int?, val subAmount: Int?, val paymentUrl: String?,
    val onStreetFee: Int?, val extensionFee: Int?, val mdrFee: Int?,
    val convenienceFee: Int?,  val totalAmount: Int?, val vehicle: VehicleInfo?,
    val locationName: String?, val locationSlotNumber: String? = null, val platformFee: Int?, val actualPlatformFee: Int?
)
