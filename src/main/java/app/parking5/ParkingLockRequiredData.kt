/*
 * Carries the data a parking lock screen needs, such as times, spot, location, lock device details
 * and flags. It moves that data between Android components as a Parcelable. writeToParcel flattens
 * the fields in a fixed order, and the companion's CREATOR is what the platform uses to rebuild an
 * instance from such a parcel.
 */
package app.parking5

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

data class ParkingLockRequiredData constructor(
        val checkInTime: String?,
        val checkOutTime: String?,
        val slot: String?,
        val closeTo: String?,
        val guideUrl: String?,
        val formattedParkingSpotName: String?,
        val contactInformation: String?,
        val quickBookUuid: String?,
        val parkingLocationName: String?,
        val parkingLockDeviceId: String?,
        val parkingLockDeviceKey: String?,
        val parkingLockDeviceConnection: String?,
        val isBluetoothConnection: Boolean,
        val isReserved: Boolean,
        val evStatus: String?,
        val canAccessEv: Boolean
) : Parcelable {
    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists every field in declaration order after a fixed label.
     */
    override fun toString(): String {
        return StringBuilder("QuickBookParkingLockRequiredData(checkInTime=").append(this.checkInTime).append(", checkOutTime=").append(this.checkOutTime).append(", slot=").append(this.slot).append(", closeTo=").append(this.closeTo).append(", guideUrl=").append(this.guideUrl).append(", formattedParkingSpotName=").append(this.formattedParkingSpotName).append(", contactInformation=").append(this.contactInformation).append(", quickBookUuid=").append(this.quickBookUuid).append(", parkingLocationName=").append(this.parkingLocationName).append(", parkingLockDeviceId=").append(this.parkingLockDeviceId).append(", parkingLockDeviceKey=").append(this.parkingLockDeviceKey).append(", parkingLockDeviceConnection=").append(this.parkingLockDeviceConnection).append(", isBluetoothConnection=").append(this.isBluetoothConnection).append(", isReserved=").append(this.isReserved).append(", evStatus=").append(this.evStatus).append(", canAccessEv=").append(this.canAccessEv).append(")").toString()
    }

    /**
     * Order matters because a parcel has no field names. The reader must take back the twelve
     * strings, two ints, one string and one int in exactly this sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.checkInTime)
        dest.writeString(this.checkOutTime)
        dest.writeString(this.slot)
        dest.writeString(this.closeTo)
        dest.writeString(this.guideUrl)
        dest.writeString(this.formattedParkingSpotName)
        dest.writeString(this.contactInformation)
        dest.writeString(this.quickBookUuid)
        dest.writeString(this.parkingLocationName)
        dest.writeString(this.parkingLockDeviceId)
        dest.writeString(this.parkingLockDeviceKey)
        dest.writeString(this.parkingLockDeviceConnection)
        // Booleans go out as ints, 1 for true and 0 for false.
        dest.writeInt(if (this.isBluetoothConnection) 1 else 0)
        dest.writeInt(if (this.isReserved) 1 else 0)
        dest.writeString(this.evStatus)
        dest.writeInt(if (this.canAccessEv) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingLockRequiredData> = ParcelCreator(8)
    }
}
