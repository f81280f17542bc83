package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.parking5.ParkingLockRequiredData

/**
 * Parcelable creator shared by several screen arguments; [kind] selects the type that is read: 8 the parking
 * lock's ParkingLockRequiredData. Each branch reads the fields in the order that type's writeToParcel wrote them.
 */
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        8 -> ParkingLockRequiredData(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(), parcel.readInt() != 0
        )
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        8 -> arrayOfNulls<ParkingLockRequiredData>(size)
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as Array<T?>
}
