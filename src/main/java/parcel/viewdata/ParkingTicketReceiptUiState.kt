/*
 * Holds everything a parking ticket receipt screen shows: ticket and vehicle identity, location,
 * entry and exit times, a fee breakdown, payments, rating and review, insurance and check-in or
 * check-out types. Because it is @Parcelize, it can be put into an Intent or saved state as a
 * single value.
 */
package parcel.viewdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingTicketReceiptUiState(
    val locationId: Int,
    val ticketNumber: String,
    val ticketUuid: String,
    val vehiclePlateNumber: String,
    val vehicleType : String,
    val paymentStatusMessage : String,
    val status: String?,
    val locationName : String,
    val entryTime: String,
    val exitTime: String,
    val gracePeriod : Int,
    val parkingFee: Int,
    val couponFee: Int,
    val convenienceFee: Int,
    val refundAmount: Int?=null,
    val mdrFee: Int,
    val totalFee : Int,
    val paymentList : MutableList<ParkingTicketPaymentViewData>?,
    val rating : Int?,
    val reviewId : Int?,
    val platformFee : Int,
    val actualPlatformFee : Int,
    val insuranceFee: Int,
    val insuranceType : String?,
    val actionType: String?,
    val couponCode: String?,
    val checkInType : String?=null,
    val checkOutType : String?=null,
    /** The location's address and area, shown under its name; the ticket history carries none. */
    val address: String = "-",
    val area: String = "-"
): Parcelable {

    /**
     * True only when a status is present and the action type is one of the two RFID values, so a
     * ticket with a null status is never treated as RFID.
     */
    fun isRfidTicket(): Boolean {
        return status != null &&
                (actionType == "TICKET_RFID" ||
                        actionType == "TICKET_RFID_MEMBERSHIP")
    }
}
