/*
 * Holds one payment line and writes it as string, int, string; QiqoPaymentDetailsUiState places
 * these writes inside its own parcel, so reading must follow the same order.
 */
package app.payment3

import android.os.Parcel
import android.os.Parcelable
import app.parcel.creators.AppParcelCreator

data class QiqoPaymentViewData(
    val paymentName: String,
    val paymentMethodFee: Int,
    val paymentRefNumber: String
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR = AppParcelCreator(14)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.paymentName)
        dest.writeInt(this.paymentMethodFee)
        dest.writeString(this.paymentRefNumber)
    }
}
