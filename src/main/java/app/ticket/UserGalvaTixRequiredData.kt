/*
 * Holds ticket, check-in, coupon, payment, fee and insurance values for one ticket and writes them
 * into an Android Parcel one field at a time. A Parcel is read back in sequence, so the CREATOR
 * must read in exactly the order and encoding that writeToParcel uses. Adding, removing or
 * reordering a field means changing both together.
 */
package app.ticket

import android.os.Parcel
import android.os.Parcelable
import app.coupon2.SelectCouponModel
import app.ui.ParcelIntUtils
import app.parcel.ParcelBooleanUtils

data class UserGalvaTixRequiredData (
   val ticketUuid: String?,
   val logoUrl: String?,
   val isInProcess: Boolean,
   val isTicketPending: Boolean?,
   val locationId: Int?,
   val locationName: String?,
   val checkInTime: String?,
   val ticketNumber: String?,
   val vehicleType: String?,
   val coupon: SelectCouponModel?,
   val isPointsUsed: Boolean?,
   val isCouponApplied: Boolean?,
   val isCouponRemovable: Boolean,
   val paymentMethod: String?,
   val paymentMethodName: String?,
   val valet: Boolean?,
   val contactNumber: String?,
   val estParkingFee: Int?,
   val parkingFee: Int?,
   val insuranceName: String?,
   val insuranceImage: String?,
   val insuranceBenefits: String?,
   val insuranceExpiredMinutes: Int?,
   val insuranceType: String?,
   val isInsuranceEditable: Boolean?,
   val isForceChangePayment: Boolean,
   val isLpr: Boolean,
   val checkInType: String?
):Parcelable {
   companion object {
      /**
       * JvmField exposes CREATOR as a static field, which Android looks up by that name to
       * recreate instances from a Parcel.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<UserGalvaTixRequiredData> = app.parcel.ParcelCreator(13)
   }
   /**
    * Returns 0 because no field holds a file descriptor.
    */
   override fun describeContents(): Int {
      return 0
   }

   /**
    * Non-null Booleans go out as the ints 1 or 0 and Strings through writeString, which accepts
    * null. Each nullable Boolean or Int is written as a lone 0 when null; otherwise it is passed
    * to a helper together with the marker 1.
    */
   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(this.ticketUuid)
      dest.writeString(this.logoUrl)
      dest.writeInt(if (this.isInProcess) 1 else 0)
      // For example, a null isTicketPending writes just 0, while true or false goes to the helper
      // with 1, which lets the reader tell null apart from a value.
      if (this.isTicketPending == null) dest.writeInt(0)
      else {
         ParcelBooleanUtils.writeBooleanObject(dest, 1, this.isTicketPending) }
      if (this.locationId == null) dest.writeInt(0)
      else {
         ParcelIntUtils.writeIntPair(dest, 1, this.locationId) }
      dest.writeString(this.locationName)
      dest.writeString(this.checkInTime)
      dest.writeString(this.ticketNumber)
      dest.writeString(this.vehicleType)
      // writeParcelable records the coupon's class as well as its data and handles a null coupon
      // itself, so no separate null marker is written here.
      dest.writeParcelable(this.coupon, flags)
      if (this.isPointsUsed == null) dest.writeInt(0)
      else {
         ParcelBooleanUtils.writeBooleanObject(dest, 1, this.isPointsUsed) }
      if (this.isCouponApplied == null) dest.writeInt(0)
      else {
         ParcelBooleanUtils.writeBooleanObject(dest, 1, this.isCouponApplied) }
      dest.writeInt(if (this.isCouponRemovable) 1 else 0)
      dest.writeString(this.paymentMethod)
      dest.writeString(this.paymentMethodName)
      if (this.valet == null) dest.writeInt(0)
      else {
         ParcelBooleanUtils.writeBooleanObject(dest, 1, this.valet) }
      dest.writeString(this.contactNumber)
      // estParkingFee and parkingFee are written one after the other, each with its own null
      // marker, so the reader must consume them in this order.
      if (this.estParkingFee == null) dest.writeInt(0)
      else {
         ParcelIntUtils.writeIntPair(dest, 1, this.estParkingFee) }
      if (this.parkingFee == null) dest.writeInt(0)
      else {
         ParcelIntUtils.writeIntPair(dest, 1, this.parkingFee) }
      dest.writeString(this.insuranceName)
      dest.writeString(this.insuranceImage)
      dest.writeString(this.insuranceBenefits)
      if (this.insuranceExpiredMinutes == null) dest.writeInt(0)
      else {
         ParcelIntUtils.writeIntPair(dest, 1, this.insuranceExpiredMinutes) }
      dest.writeString(this.insuranceType)
      if (this.isInsuranceEditable == null) dest.writeInt(0)
      else {
         ParcelBooleanUtils.writeBooleanObject(dest, 1, this.isInsuranceEditable) }
      dest.writeInt(if (this.isForceChangePayment) 1 else 0)
      dest.writeInt(if (this.isLpr) 1 else 0)
      // checkInType is the last value written, so any field appended after it must also be read
      // last.
      dest.writeString(this.checkInType)
   }
}
