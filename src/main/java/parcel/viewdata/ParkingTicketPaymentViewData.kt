/*
 * One payment's name, fee and reference; @Parcelize generates its Parcel code.
 */
package parcel.viewdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingTicketPaymentViewData(
        val paymentName: String,
        val paymentMethodFee: Int,
        val paymentRefNumber: String,
): Parcelable
