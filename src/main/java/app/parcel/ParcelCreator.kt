/*
 * Rebuilds screen arguments from a Parcel by reading each field with the primitive reader matching
 * how it was written, then passing the values to that type's constructor. The sequence of reads is
 * the contract: one read out of step shifts every later value, corrupting the object or throwing.
 * Nullable numbers and Booleans are decoded by small local helpers that read a marker int and
 * then, only if it is nonzero, the value. newArray mirrors the same kinds, and any other kind
 * throws in both methods.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.approval.ApprovalRequiredData
import app.coupon2.SelectCouponModel
import app.parking5.ParkingLockRequiredData
import app.ticket.UserGalvaTixRequiredData
import app.ticket.model.CreateGalvaTixRequiredData
import location.detail.LocationDetailRequiredData

/**
 * Parcelable creator shared by several screen arguments; [kind] selects the type that is read: 8 the parking
 * lock's ParkingLockRequiredData, 12 a digital ticket's CreateGalvaTixRequiredData, 13
 * the user's digital ticket's UserGalvaTixRequiredData, 17 a Wuzz exit approval's ApprovalRequiredData, 28 a location's LocationDetailRequiredData. Each branch reads the fields in the order that type's writeToParcel wrote them.
 */
class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T> {

    /**
     * The when yields Any, so the cast to T is unchecked; a creator whose kind does not match its
     * T fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Sixteen reads: twelve strings, two Booleans stored as ints, one string, one Boolean; any
        // nonzero int reads as true.
        8 -> ParkingLockRequiredData(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readString(), parcel.readInt() != 0
        )
        12 -> {
            // A digital ticket's CreateGalvaTixRequiredData; nullable numbers and booleans travel as a presence
            // flag, then the value. Arguments are read left to right, in the order writeToParcel wrote them.
            fun int() = if (parcel.readInt() == 0) null else parcel.readInt()
            // A marker of 0 yields null without reading a second int: ints 1, 0 give false, ints
            // 1, 5 give true, and a lone 0 gives null after consuming one slot.
            fun flag() = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Each int() or flag() call consumes one or two ints depending on its marker, so later
            // positions depend on the data; the coupon is a nested parcelable read with its own
            // class loader.
            CreateGalvaTixRequiredData(
                parcel.readString(), parcel.readString(), int(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                flag(), flag(), int(), parcel.readParcelable(SelectCouponModel::class.java.classLoader),
                parcel.readInt() != 0
            )
        }
        13 -> {
            // A digital ticket's UserGalvaTixRequiredData, read in the order its writeToParcel wrote it.
            fun int() = if (parcel.readInt() == 0) null else parcel.readInt()
            fun flag() = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Twenty-eight arguments in constructor order, mixing strings, nullable helpers and
            // plain Booleans; a new field needs its read inserted at the same position here as in
            // writeToParcel.
            UserGalvaTixRequiredData(
                parcel.readString(), parcel.readString(), parcel.readInt() != 0, flag(), int(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readParcelable(SelectCouponModel::class.java.classLoader), flag(), flag(), parcel.readInt() != 0,
                parcel.readString(), parcel.readString(), flag(), parcel.readString(), int(), int(), parcel.readString(),
                parcel.readString(), parcel.readString(), int(), parcel.readString(), flag(), parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readString()
            )
        }
        28 -> {
            // Nullable numbers and booleans travel as a presence flag, then the value.
            fun int() = if (parcel.readInt() == 0) null else parcel.readInt()
            // Reads a marker int, then an 8-byte double only when the marker is nonzero.
            fun double() = if (parcel.readInt() == 0) null else parcel.readDouble()
            fun flag() = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // Values go into locals first because the constructor takes them grouped by type
            // (Booleans, doubles, ints, strings, list); reading inline in argument order would
            // desynchronise the parcel.
            val locationId = int(); val about = parcel.readString(); val averageRating = int()
            // createStringArrayList returns null when the writer recorded a null list, and that
            // null is passed on.
            val city = parcel.readString(); val distance = double(); val imageUrls = parcel.createStringArrayList()
            val insuranceTitle = parcel.readString(); val insuranceUrl = parcel.readString(); val latitude = double()
            val locationPrice = int(); val locationType = parcel.readString(); val longitude = double()
            val name = parcel.readString(); val pricingText = parcel.readString(); val reservable = flag()
            val reservationFee = int(); val spaceAvailability = parcel.readString(); val spaceCount = parcel.readString()
            val vvipParking = flag(); val totalSpace = int(); val providerImage = parcel.readString()
            LocationDetailRequiredData(
                reservable, vvipParking, distance, latitude, longitude, locationId, averageRating, locationPrice,
                reservationFee, totalSpace, about, city, insuranceTitle, insuranceUrl, locationType, name, pricingText,
                spaceAvailability, spaceCount, providerImage, imageUrls
            )
        }
        17 -> {
            // A Wuzz exit approval's ApprovalRequiredData; the nullable time and fee travel as a presence flag, then
            // the value.
            val title = parcel.readString(); val body = parcel.readString(); val ticketUuid = parcel.readString()
            // isMembership and showSmartTagExitImage are plain Booleans with no marker.
            val actionUrl = parcel.readString(); val isMembership = parcel.readInt() != 0
            // A null list becomes an empty list here, unlike kind 28, which passes null on.
            val exitImage = parcel.createStringArrayList() ?: arrayListOf<String?>()
            val plateNumber = parcel.readString(); val locationName = parcel.readString()
            val exitGateName = parcel.readString(); val checkOutTime = parcel.readString()
            val showSmartTagExitImage = parcel.readInt() != 0; val autoApproveTimeoutTime = parcel.readString()
            val autoApproveSetting = parcel.readString()
            // Ints 1 and then a long give that long; a lone 0 gives null.
            val receivedAt = if (parcel.readInt() == 0) null else parcel.readLong()
            val wuzzNumber = parcel.readString(); val checkInTime = parcel.readString()
            val totalParkingFee = if (parcel.readInt() == 0) null else parcel.readInt()
            // The final string is read inline as the last argument, so it must be the last value
            // written.
            ApprovalRequiredData(
                title, body, ticketUuid, actionUrl, isMembership, exitImage, plateNumber, locationName, exitGateName,
                checkOutTime, showSmartTagExitImage, autoApproveTimeoutTime, autoApproveSetting, receivedAt,
                wuzzNumber, checkInTime, totalParkingFee, parcel.readString()
            )
        }
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as T

    /**
     * Kinds here must match those of createFromParcel; the returned arrays hold only nulls.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        8 -> arrayOfNulls<ParkingLockRequiredData>(size)
        12 -> arrayOfNulls<CreateGalvaTixRequiredData>(size)
        13 -> arrayOfNulls<UserGalvaTixRequiredData>(size)
        17 -> arrayOfNulls<ApprovalRequiredData>(size)
        28 -> arrayOfNulls<LocationDetailRequiredData>(size)
        else -> throw IllegalArgumentException("No parcelable of kind $kind")
    } as Array<T?>
}
