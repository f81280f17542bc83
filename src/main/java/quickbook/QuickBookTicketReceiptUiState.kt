/*
 * Parcelable state for a ticket receipt: the ticket, vehicle, location, times, fees as Int, total,
 * payments and rating. refundAmount, payments, rating, reviewId, status and actualCheckOutTime may
 * be null, so readers must handle their absence.
 */
package quickbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuickBookTicketReceiptUiState(
    val activityType: String,

    val ticketUuid: String,
    val vehiclePlateNumber: String,
    val paymentStatusMessage: String,

    val locationName: String,
    val slotNumber: String,
    val entryTime: String,
    val exitTime: String,
    val durationInMinutes: Long,

    val parkingFee: Int,
    val couponFee: Int,
    val convenienceFee: Int,
    val mdrFee: Int,
    val extensionFee: Int,
    val penaltyFee: Int,
    val refundAmount: Int?,
    val totalFee: Int,
    val payments: List<QuickBookHistoryPayment>?,
    val rating: Int?,

    val reviewId: Int?,
    val status: String?,

    val platformFee: Int,
    val actualPlatformFee: Int,
    val actualCheckOutTime: String?
) : Parcelable
