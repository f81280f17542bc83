/*
 * Holds one payment line of a history record and makes it Parcelable by hand. writeToParcel writes
 * a string, an int and a string, and the CREATOR reads them back in the same order.
 */
package app.onstreet.model

import android.os.Parcel
import android.os.Parcelable

data class OnStreetHistoryPayment(
  val paymentName: String,
  val paymentMethodFee: Int,
  val paymentRefNumber: String
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    // The read order in createFromParcel must match this write order exactly, or the fields are
    // misread.
    dest.writeString(paymentName)
    dest.writeInt(paymentMethodFee)
    dest.writeString(paymentRefNumber)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OnStreetHistoryPayment> = object : Parcelable.Creator<OnStreetHistoryPayment> {
      override fun createFromParcel(source: Parcel): OnStreetHistoryPayment {
        // A null string read back becomes "", so a round trip never yields null names or
        // references.
        return OnStreetHistoryPayment(
          paymentName = source.readString().orEmpty(),
          paymentMethodFee = source.readInt(),
          paymentRefNumber = source.readString().orEmpty()
        )
      }

      override fun newArray(size: Int): Array<OnStreetHistoryPayment?> {
        return arrayOfNulls<OnStreetHistoryPayment>(size)
      }
    }
  }
}
