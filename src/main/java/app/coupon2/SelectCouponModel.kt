/*
 * Carries one coupon's display, discount and selection data and writes it into an Android Parcel
 * field by field. CREATOR, built from the shared ParcelCreator, is what Android uses to rebuild
 * instances, so whatever reads the parcel must consume the values in exactly this write order.
 */
package app.coupon2

import android.os.Parcel
import android.os.Parcelable
import parcel.viewdata.ParcelCreator

data class SelectCouponModel(
    val id: Int?,
    val couponAccountId: Int?,
    val couponUrl: String?,
    val couponCode: String?,
    val name: String?,
    val expiredAt: String?,
    val imageUrl: String?,
    val discountAmount: Int,
    val discountType: String?,
    val maximumDiscount: Int,
    var isSelected: Boolean,
    val couponSource: String?,
    val couponInfo: String?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable ints are written as a presence flag followed by the value
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeInt(id)
        }
        if (couponAccountId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeInt(couponAccountId)
        }
        dest.writeString(couponUrl)
        dest.writeString(couponCode)
        dest.writeString(name)
        dest.writeString(expiredAt)
        dest.writeString(imageUrl)
        // discountAmount and maximumDiscount are non-null, so they are written bare with no
        // presence flag in front.
        dest.writeInt(discountAmount)
        dest.writeString(discountType)
        dest.writeInt(maximumDiscount)
        // A Boolean goes in as an int: true writes 1, false writes 0.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(couponSource)
        dest.writeString(couponInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectCouponModel> = ParcelCreator(8) as Parcelable.Creator<SelectCouponModel>
    }
}
