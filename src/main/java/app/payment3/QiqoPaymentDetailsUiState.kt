/*
 * Holds the figures shown for one parking ticket's payment and flattens them into an Android
 * Parcel. writeToParcel writes the fields in declaration order, and a Parcel keeps no field names,
 * so whatever reads it must take the values back in exactly this sequence. Nullable numbers and
 * the payment list are each preceded by a 0/1 presence marker. Each payment is written through
 * QiqoPaymentViewData's own writeToParcel, inline in the same stream.
 */
package app.payment3

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creators.AppParcelCreator

data class QiqoPaymentDetailsUiState(
    val ticketUuid: String,
    val locationId: Int,
    val status: String?,
    val ticketNumber: String,
    val vehiclePlateNumber: String,
    val paymentStatusMessage: String,
    val locationName: String,
    val entryTime: String,
    val exitTime: String,
    val gracePeriod: Int,
    val parkingFee: Int,
    val couponFee: Int,
    val couponCode: String?,
    val refundAmount: Int?,
    val convenienceFee: Int,
    val mdrFee: Int,
    val totalFee: Int,
    val paymentList: List<QiqoPaymentViewData>?,
    val reviewId: Int?,
    val rating: Int?,
    val platformFee: Int,
    val actualPlatformFee: Int,
    val insuranceFee: Int,
    val insuranceType: String?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = AppParcelCreator(13)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the wire format, so adding, removing or reordering a write breaks any
     * reader expecting this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.ticketUuid)
        dest.writeInt(this.locationId)
        // writeString takes null, so nullable strings such as status need no marker.
        dest.writeString(this.status)
        dest.writeString(this.ticketNumber)
        dest.writeString(this.vehiclePlateNumber)
        dest.writeString(this.paymentStatusMessage)
        dest.writeString(this.locationName)
        dest.writeString(this.entryTime)
        dest.writeString(this.exitTime)
        dest.writeInt(this.gracePeriod)
        dest.writeInt(this.parkingFee)
        dest.writeInt(this.couponFee)
        dest.writeString(this.couponCode)
        // writeInt has no null form, so a marker comes first: a refundAmount of 500 writes 1 then
        // 500, while null writes only 0.
        if (this.refundAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.refundAmount)
        }
        dest.writeInt(this.convenienceFee)
        dest.writeInt(this.mdrFee)
        dest.writeInt(this.totalFee)
        // The layout is marker, count, then each payment's fields in turn: two payments give 1, 2
        // and six values after.
        if (this.paymentList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.paymentList.size)
            val iterator: Iterator<*> = this.paymentList.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as QiqoPaymentViewData).writeToParcel(dest, flags)
            }
        }
        // reviewId and rating use the same marker scheme as refundAmount.
        if (this.reviewId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.reviewId)
        }
        if (this.rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.rating)
        }
        dest.writeInt(this.platformFee)
        dest.writeInt(this.actualPlatformFee)
        dest.writeInt(this.insuranceFee)
        dest.writeString(this.insuranceType)
    }
}
