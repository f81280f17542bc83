package app.managevehicle.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * This model class is used to hold vehicle details.
 *
 * It implements the Parcelable interface to allow passing objects of this class
 * between Android components (e.g. between activities or fragments) using Intents.
 *
 * @property id The unique identifier for the vehicle.
 * @property color The color of the vehicle.
 * @property colorCode The color code of the vehicle.
 * @property plateNumber The plate number of the vehicle.
 * @property brand The brand of the vehicle.
 * @property nickName The nickname given to the vehicle.
 * @property isDefault Indicates whether this vehicle is the default vehicle for the user.
 * @property type The type of the vehicle.
 * @property model The model of the vehicle.
 * @property year The year of the vehicle.
 * @property identificationImageUrls A list of URLs for images that identify the vehicle.
 * @property isVerified Indicates whether the vehicle has been verified.
 * @property isVehicleRegisteredInSmartTag Indicates whether the vehicle is registered in the smart tag system.
 * @property skeletonNumber The skeleton number of the vehicle.
 * @property machineNumber The machine number of the vehicle.
 * @property status The status of the vehicle (e.g., VERIFIED, ON_REVIEW).
 */
data class ManageVehicleModel(
    val id: Int?,
    val color: String?,
    val colorCode: String?,
    val plateNumber: String?,
    val brand: String?,
    val nickName: String?,
    val isDefault: Boolean?,
    val type: String?,
    val model: String?,
    val year: Int?,
    val identificationImageUrls: ArrayList<String?>,
    val isVerified: Boolean?,
    val isVehicleRegisteredInSmartTag: Boolean?,
    val skeletonNumber: String?,
    val machineNumber: String?,
    val status: String?
) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, because the parcel holds values
     * without names and any reorder shifts every later read. Nullable Int and Boolean fields are
     * written as a presence flag followed by the value. For example, a null id writes the single
     * int 0, and id 7 writes 1 then 7. Nullable Strings need no flag because writeString keeps
     * null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(color)
        parcel.writeString(colorCode)
        parcel.writeString(plateNumber)
        parcel.writeString(brand)
        parcel.writeString(nickName)
        if (isDefault == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeBoolean(this.isDefault)
        }
        parcel.writeString(type)
        parcel.writeString(model)
        if (year == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(year)
        }
        // The list may hold null entries, and those round-trip as nulls.
        parcel.writeStringList(identificationImageUrls)
        if (isVerified == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeBoolean(this.isVerified)
        }
        if (isVehicleRegisteredInSmartTag == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeBoolean(this.isVehicleRegisteredInSmartTag)
        }
        parcel.writeString(skeletonNumber)
        parcel.writeString(machineNumber)
        parcel.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<ManageVehicleModel> {
        /**
         * Each presence flag of 0 yields null without reading a value. A missing list is read back
         * as an empty list because the property is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = ManageVehicleModel(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readBoolean(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createStringArrayList() ?: arrayListOf(),
            if (parcel.readInt() == 0) null else parcel.readBoolean(),
            if (parcel.readInt() == 0) null else parcel.readBoolean(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Slots start as null until the platform fills them.
         */
        override fun newArray(size: Int) = arrayOfNulls<ManageVehicleModel?>(size)
    }
}
