/*
 * Carries the details of a regular parking ticket's payment (ticket, location, times, insurance,
 * coupon and fees) between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, and any change to one must be
 * copied to the other. Each nullable Int or Boolean is stored as a presence int (0 for null, 1 for
 * present), followed by the value only when it is present.
 */
package app.payment.data

import android.os.Parcel
import android.os.Parcelable
import app.coupon2.SelectCouponModel

data class RegularTicketPaymentRequiredData(
    val ticketId: Int?,
    val ticketUuid: String?,
    val isTicketPending: Boolean?,
    val locationId: Int?,
    val locationName: String?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val ticketNumber: String?,
    val insuranceProvider: String?,
    val insuranceUrl: String?,
    val vehicleType: String?,
    val duration: String?,
    val selectCouponModel: SelectCouponModel?,
    val isCouponApplied: Boolean,
    val parkingFee: Int?,
    val totalFee: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegularTicketPaymentRequiredData> =
            object : Parcelable.Creator<RegularTicketPaymentRequiredData> {
                // Reads fields in exactly the order writeToParcel writes them. For a nullable Int,
                // the first readInt is the presence flag, and the value is read only when the flag
                // is non-zero, so a null consumes one int and a present value consumes two.
                override fun createFromParcel(parcel: Parcel): RegularTicketPaymentRequiredData =
                    RegularTicketPaymentRequiredData(
                        ticketId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        ticketUuid = parcel.readString(),
                        isTicketPending = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        locationId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        locationName = parcel.readString(),
                        checkInTime = parcel.readString(),
                        checkOutTime = parcel.readString(),
                        ticketNumber = parcel.readString(),
                        insuranceProvider = parcel.readString(),
                        insuranceUrl = parcel.readString(),
                        vehicleType = parcel.readString(),
                        duration = parcel.readString(),
                        selectCouponModel = parcel.readParcelable(SelectCouponModel::class.java.classLoader),
                        isCouponApplied = parcel.readInt() != 0,
                        parkingFee = if (parcel.readInt() == 0) null else parcel.readInt(),
                        totalFee = if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                // Required by the Parcelable.Creator contract for building typed arrays of this
                // class.
                override fun newArray(size: Int): Array<RegularTicketPaymentRequiredData?> = arrayOfNulls(size)
            }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, ticketId = 42 writes 1 then 42, while a null ticketId writes only 0.
        if (ticketId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(ticketId) }
        dest.writeString(ticketUuid)
        // For example, isTicketPending = false writes 1 then 0, and null writes only 0.
        if (isTicketPending == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isTicketPending) 1 else 0) }
        if (locationId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(locationId) }
        dest.writeString(locationName)
        dest.writeString(checkInTime)
        dest.writeString(checkOutTime)
        dest.writeString(ticketNumber)
        dest.writeString(insuranceProvider)
        dest.writeString(insuranceUrl)
        dest.writeString(vehicleType)
        dest.writeString(duration)
        dest.writeParcelable(selectCouponModel, flags)
        // isCouponApplied is non-null, so it is written as a single 1/0 int with no presence flag.
        dest.writeInt(if (isCouponApplied) 1 else 0)
        if (parkingFee == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(parkingFee) }
        if (totalFee == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(totalFee) }
    }
}
