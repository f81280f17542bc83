/*
 * Rebuilds three parcelable types from a Parcel and allocates their arrays, picking the type by
 * the kind fixed at construction. Each createFromParcel branch reads values strictly in the order
 * they were written, since a Parcel has no field names and one read out of place shifts every
 * later value. Nullable numbers use an int presence flag before the value.
 */
package app.parcel.creators

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import app.payment3.QiqoPaymentDetailsUiState
import app.payment3.QiqoPaymentViewData
import com.selvinor.vehicle_notification_api.VehicleNotificationResponse
import java.util.Objects

/**
 * [Parcelable.Creator] shared by several parcelable types; [kind] selects which type is created.
 */
class AppParcelCreator(
    private val kind: Int,
) : Parcelable.Creator<Any> {
    /**
     * Each kind must map to the same type here as in createFromParcel. Any kind not listed,
     * including negatives, throws in both methods.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // arrayOfNulls gives a runtime array of the exact element type, and the cast to
        // Array<Any?> succeeds because JVM arrays are covariant.
        13 -> arrayOfNulls<QiqoPaymentDetailsUiState>(size)

        14 -> arrayOfNulls<QiqoPaymentViewData>(size)

        24 -> arrayOfNulls<VehicleNotificationResponse>(size)

        else -> throw IllegalArgumentException("kind $kind: its branch is in AppParcelCreator.2.kt")
    } as Array<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        13 -> {
            // Each local goes to the constructor parameter at its position in the call below, not
            // the one its name suggests; for example categoryLabel becomes ticketUuid.
            val categoryLabel = parcel.readString()
            val progressVisibility = parcel.readInt()
            // Declared early and left null unless its presence flag, read after cashDeduction, is
            // nonzero.
            var navigationIcon: Int? = null
            val categoryName = parcel.readString()
            val degree = parcel.readString()
            val itemHeight = parcel.readString()
            val size = parcel.readString()
            val type = parcel.readString()
            val stext = parcel.readString()
            val amountLabel = parcel.readString()
            val items = parcel.readInt()
            val child = parcel.readInt()
            val position = parcel.readInt()
            val invoiceNumber = parcel.readString()
            // Flag then value: a 0 flag gives null and consumes one int, while ints 1, 500 give
            // 500 and consume two.
            val amountPaid = if (parcel.readInt() == 0) null else parcel.readInt()
            val dueDate = parcel.readInt()
            val transactionDate = parcel.readInt()
            val paymentMethodVisibility = parcel.readInt()
            // The presence flag is followed by a count and then that many QiqoPaymentViewData records.
            // A count of 0 gives an empty list, not null.
            val paymentMethodOptions = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                // The count is used as the initial capacity, so a negative count makes the
                // ArrayList constructor throw IllegalArgumentException.
                ArrayList<QiqoPaymentViewData>(count).apply {
                    repeat(count) {
                        // Each element is read from the same parcel in sequence, advancing its
                        // position before cashDeduction is read.
                        add(QiqoPaymentViewData.CREATOR.createFromParcel(parcel) as QiqoPaymentViewData)
                    }
                }
            }
            val cashDeduction = if (parcel.readInt() == 0) null else parcel.readInt()
            if (parcel.readInt() != 0) navigationIcon = parcel.readInt()
            // Kotlin evaluates arguments in call-site order, so the four trailing reads happen
            // after navigationIcon, and each !! throws NullPointerException if that string was
            // written as null.
            QiqoPaymentDetailsUiState(
                ticketUuid = categoryLabel!!, locationId = progressVisibility, status = categoryName,
                ticketNumber = degree!!, vehiclePlateNumber = itemHeight!!,
                paymentStatusMessage = size!!, locationName = type!!, entryTime = stext!!,
                exitTime = amountLabel!!,
                gracePeriod = items, parkingFee = child, couponFee = position,
                couponCode = invoiceNumber, refundAmount = amountPaid,
                convenienceFee = dueDate, mdrFee = transactionDate,
                totalFee = paymentMethodVisibility,
                paymentList = paymentMethodOptions,
                reviewId = cashDeduction,
                rating = navigationIcon,
                platformFee = parcel.readInt(),
                actualPlatformFee = parcel.readInt(),
                insuranceFee = parcel.readInt(),
                insuranceType = parcel.readString()
            )
        }
        14 -> {
            // Reads a string, an int, then a string, and a null string throws
            // NullPointerException.
            QiqoPaymentViewData(
                parcel.readString()!!,
                parcel.readInt(), parcel.readString()!!
            )
        }
        // Kind 24 reads three nullable strings before the tri-state flag.
        24 -> {
            // canShowViolation is tri-state: a 0 flag gives null, otherwise the next int gives true when
            // nonzero.
            VehicleNotificationResponse(
                parcel.readString(),
                parcel.readString(), parcel.readString(),
                canShowViolation = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }
        else -> throw IllegalArgumentException("kind $kind: its branch is in AppParcelCreator.2.kt")
    }
}
