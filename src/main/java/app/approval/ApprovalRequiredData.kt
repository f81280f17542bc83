/*
 * An immutable-looking record of one approval request: text, ticket and gate details, check-in and
 * check-out times, fee and auto-approve settings. It can be passed between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the CREATOR in the companion
 * must read them back in that same order. toString lists every field by name.
 */
package app.approval

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator
import app.ui.ParcelIntUtils

data class ApprovalRequiredData  constructor(
    val title: String?,
    val body: String?,
    val ticketUuid: String?,
    val actionUrl: String?,
    var isMembership: Boolean,
    val exitImage: List<String?>,
    val plateNumber: String?,
    val locationName: String?,
    val exitGateName: String?,
    val checkOutTime: String?,
    val showSmartTagExitImage: Boolean,
    val autoApproveTimeoutTime: String?,
    val autoApproveSetting: String?,
    var actualReceiveNotificationTime: Long?,
    val wuzzNumber: String?,
    val checkInTime: String?,
    val totalParkingFee: Int?,
    val vehicleType: String?
) : Parcelable {

    /**
     * Returning 0 tells Android that the parcel holds no special objects such as file descriptors.
     */
    public override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val sb = StringBuilder("GarnoVelRequiredData(title=")
        sb.append(this.title)
        sb.append(", body=")
        sb.append(this.body)
        sb.append(", ticketUuid=")
        sb.append(this.ticketUuid)
        sb.append(", actionUrl=")
        sb.append(this.actionUrl)
        sb.append(", isMembership=")
        sb.append(this.isMembership)
        sb.append(", exitImage=")
        sb.append(this.exitImage)
        sb.append(", plateNumber=")
        sb.append(this.plateNumber)
        sb.append(", locationName=")
        sb.append(this.locationName)
        sb.append(", exitGateName=")
        sb.append(this.exitGateName)
        sb.append(", checkOutTime=")
        sb.append(this.checkOutTime)
        sb.append(", showSmartTagExitImage=")
        sb.append(this.showSmartTagExitImage)
        sb.append(", autoApproveTimeoutTime=")
        sb.append(this.autoApproveTimeoutTime)
        sb.append(", autoApproveSetting=")
        sb.append(this.autoApproveSetting)
        sb.append(", actualReceiveNotificationTime=")
        sb.append(this.actualReceiveNotificationTime)
        sb.append(", wuzzNumber=")
        sb.append(this.wuzzNumber)
        sb.append(", checkInTime=")
        sb.append(this.checkInTime)
        sb.append(", totalParkingFee=")
        sb.append(this.totalParkingFee)
        sb.append(", vehicleType=")
        sb.append(this.vehicleType)
        sb.append(")")
        return sb.toString()
    }

    /**
     * The order of these writes is the wire format; adding, removing or reordering a field here
     * breaks reading unless CREATOR changes the same way.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.body)
        dest.writeString(this.ticketUuid)
        dest.writeString(this.actionUrl)
        // Booleans go out as ints: true becomes 1 and false becomes 0.
        dest.writeInt((if(this.isMembership) 1 else 0))
        dest.writeStringList(this.exitImage)
        dest.writeString(this.plateNumber)
        dest.writeString(this.locationName)
        dest.writeString(this.exitGateName)
        dest.writeString(this.checkOutTime)
        dest.writeInt((if(this.showSmartTagExitImage) 1 else 0))
        dest.writeString(this.autoApproveTimeoutTime)
        dest.writeString(this.autoApproveSetting)
        // A nullable Long is written as a presence flag followed by the value only when present.
        // For example, null writes just the int 0, while 5000 writes 1 and then the long 5000.
        if(this.actualReceiveNotificationTime == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeLong(this.actualReceiveNotificationTime!!.toLong())
        }

        dest.writeString(this.wuzzNumber)
        dest.writeString(this.checkInTime)
        // The nullable fee uses the same presence flag: null writes only 0.
        if(this.totalParkingFee == null) {
            dest.writeInt(0)
        }
        else {
            // When present, the flag 1 and the fee are written together by
            // ParcelIntUtils.writeIntPair.
            ParcelIntUtils.writeIntPair(dest, 1, this.totalParkingFee!!)
        }
        dest.writeString(this.vehicleType)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ApprovalRequiredData> = ParcelCreator(17)
    }
}
