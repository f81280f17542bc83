/*
 * Parcelable record of one payment: its name, method fee and reference number.
 */
package quickbook

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class QuickBookHistoryPayment(
    val paymentName: String,
    val paymentMethodFee: Int,
    val paymentRefNumber: String
) : Parcelable
