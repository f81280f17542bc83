/*
 * Carries the data needed to create a ticket between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and any reader must take them back in exactly
 * that order, because a Parcel holds no field names. Nullable Int and Boolean fields are written
 * as a single 0 when null and otherwise through helpers given the flag 1. CREATOR hands reading to
 * a generic ParcelCreator.
 */
package app.ticket.model

import android.os.Parcel
import android.os.Parcelable

import app.coupon2.SelectCouponModel

import app.parcel.ParcelCreator

import app.ui.ParcelIntUtils

import app.parcel.ParcelBooleanUtils

data class CreateGalvaTixRequiredData(
    val ticketUuid: String?,
    val logoUrl: String?,
    val locationId: Int?,
    val locationName: String?,
    val checkInTime: String?,
    val ticketNumber: String?,
    val insuranceProvider: String?,
    val insuranceUrl: String?,
    val insuranceType: String?,
    val vehicleType: String?,
    val isCouponApplied: Boolean?,
    val isInsuranceEditable: Boolean?,
    val insuranceExpiredMinutes: Int?,
    val selectCouponModel: SelectCouponModel?,
    val isLpr: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticketUuid)
        parcel.writeString(logoUrl)
        // A null locationId becomes one int 0, while a value such as 42 goes to writeIntPair with
        // flag 1, so the reader tells them apart by that first int.
        if (locationId == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntUtils.writeIntPair(parcel, 1, locationId)
        }
        parcel.writeString(locationName)
        parcel.writeString(checkInTime)
        parcel.writeString(ticketNumber)
        parcel.writeString(insuranceProvider)
        parcel.writeString(insuranceUrl)
        parcel.writeString(insuranceType)
        parcel.writeString(vehicleType)
        // Both Boolean? fields follow the same null pattern as the Int? fields.
        if (isCouponApplied == null) {
            parcel.writeInt(0)
        } else {
            ParcelBooleanUtils.writeBooleanObject(parcel, 1, isCouponApplied)
        }
        if (isInsuranceEditable == null) {
            parcel.writeInt(0)
        } else {
            ParcelBooleanUtils.writeBooleanObject(parcel, 1, isInsuranceEditable)
        }
        if (insuranceExpiredMinutes == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntUtils.writeIntPair(parcel, 1, insuranceExpiredMinutes)
        }
        // A null selectCouponModel is accepted here, and Parcel records it as null.
        parcel.writeParcelable(selectCouponModel, flags)
        // isLpr is non-null, so it is written as a plain 1 or 0 with no null marker.
        parcel.writeInt(if (isLpr) 1 else 0)
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CreateGalvaTixRequiredData> =
            ParcelCreator<CreateGalvaTixRequiredData>(12) as Parcelable.Creator<CreateGalvaTixRequiredData>
    }
}
