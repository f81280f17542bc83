/*
 * Holds the data for an on-street ticket receipt screen and makes it Parcelable by hand.
 * writeToParcel writes the fields in constructor order, and createFromParcel reads them back in
 * exactly that order. The nullable list and the two nullable ints are each preceded by a 0/1
 * presence marker. Each payment is written inline by OnStreetHistoryPayment's own writeToParcel
 * and rebuilt by its CREATOR. Any change to field order or encoding must be made on both sides
 * together.
 */
package app.onstreet.model

import android.os.Parcel
import android.os.Parcelable

data class OnStreetTicketReceiptUiState(
  val ticketUuid: String,
  val ticketNumber: String,
  val vehiclePlateNumber: String,
  val paymentStatusMessage: String,
  val locationName: String,
  val entryTime: String,
  val exitTime: String,
  val durationInMinutes: Long,
  val parkingFee: Int,
  val couponFee: Int,
  val convenienceFee: Int,
  val mdrFee: Int,
  val extensionFee: Int,
  val totalFee: Int,
  val payments: List<OnStreetHistoryPayment>?,
  val rating: Int?,
  val reviewId: Int?,
  val platformFee: Int,
  val actualPlatformFee: Int
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(ticketUuid)
    dest.writeString(ticketNumber)
    dest.writeString(vehiclePlateNumber)
    dest.writeString(paymentStatusMessage)
    dest.writeString(locationName)
    dest.writeString(entryTime)
    dest.writeString(exitTime)
    dest.writeLong(durationInMinutes)
    dest.writeInt(parkingFee)
    dest.writeInt(couponFee)
    dest.writeInt(convenienceFee)
    dest.writeInt(mdrFee)
    dest.writeInt(extensionFee)
    dest.writeInt(totalFee)

    // A null list writes only 0. A list of two payments writes 1, then 2, then each payment's
    // string, int and string.
    val paymentList: List<OnStreetHistoryPayment>? = payments
    if (paymentList == null) {
      dest.writeInt(0)
    } else {
      // A present but empty list writes 1 then 0, so it reads back as an empty list rather than
      // null.
      dest.writeInt(1)
      dest.writeInt(paymentList.size)
      for (element in paymentList) {
        element.writeToParcel(dest, flags)
      }
    }

    // Rating 4 writes 1 then 4, while a null rating writes a single 0.
    val nullableRating: Int? = rating
    if (nullableRating == null) {
      dest.writeInt(0)
    } else {
      dest.apply {
        writeInt(1)
      }.writeInt(nullableRating)
    }

    val nullableReviewId: Int? = reviewId
    if (nullableReviewId == null) {
      dest.writeInt(0)
    } else {
      dest.apply {
        writeInt(1)
      }.writeInt(nullableReviewId)
    }

    // These two fees come after the nullable fields, so the reader must consume every marker and
    // value before reaching them.
    dest.writeInt(platformFee)
    dest.writeInt(actualPlatformFee)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OnStreetTicketReceiptUiState> = object : Parcelable.Creator<OnStreetTicketReceiptUiState> {
      override fun createFromParcel(source: Parcel): OnStreetTicketReceiptUiState {
        // Null strings come back as "", so a round trip turns them into empty text.
        val ticketUuid: String = source.readString() ?: ""
        val ticketNumber: String = source.readString() ?: ""
        val vehiclePlateNumber: String = source.readString() ?: ""
        val paymentStatusMessage: String = source.readString() ?: ""
        val locationName: String = source.readString() ?: ""
        val entryTime: String = source.readString() ?: ""
        val exitTime: String = source.readString() ?: ""
        val durationInMinutes: Long = source.readLong()
        val parkingFee: Int = source.readInt()
        val couponFee: Int = source.readInt()
        val convenienceFee: Int = source.readInt()
        val mdrFee: Int = source.readInt()
        val extensionFee: Int = source.readInt()
        val totalFee: Int = source.readInt()

        var payments: ArrayList<OnStreetHistoryPayment>? = null
        // Any non-zero marker means a list follows, and a 0 leaves payments null.
        if (source.readInt() != 0) {
          val size: Int = source.readInt()
          // The size read from the parcel sets the initial capacity and the number of payments
          // read.
          val paymentList = ArrayList<OnStreetHistoryPayment>(size)
          // Payments are written inline by writeToParcel, so they are read back through the creator
          for (index in 0 until size) {
            paymentList.add(OnStreetHistoryPayment.CREATOR.createFromParcel(source))
          }
          payments = paymentList
        }

        val rating: Int?
        if (source.readInt() == 0) {
          rating = null
        } else {
          rating = source.readInt()
        }

        val reviewId: Int?
        if (source.readInt() == 0) {
          reviewId = null
        } else {
          reviewId = source.readInt()
        }

        // Kotlin evaluates arguments left to right, so the two final reads give platformFee first
        // and actualPlatformFee second, matching the write order.
        return OnStreetTicketReceiptUiState(
          ticketUuid,
          ticketNumber,
          vehiclePlateNumber,
          paymentStatusMessage,
          locationName,
          entryTime,
          exitTime,
          durationInMinutes,
          parkingFee,
          couponFee,
          convenienceFee,
          mdrFee,
          extensionFee,
          totalFee,
          payments,
          rating,
          reviewId,
          source.readInt(),
          source.readInt()
        )
      }

      // Slots start as null and are filled by the framework.
      override fun newArray(size: Int): Array<OnStreetTicketReceiptUiState?> {
        return arrayOfNulls<OnStreetTicketReceiptUiState>(size)
      }
    }
  }
}
