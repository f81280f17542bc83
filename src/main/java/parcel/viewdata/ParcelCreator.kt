/*
 * Rebuilds view models from a Parcel, with the model chosen by the kind given at construction: 0
 * gives ParkingTicketReceiptUiState, 8 gives SelectCouponModel and 28 gives
 * LocationDetailRequiredData. createFromParcel reads fields strictly in the order the writer wrote
 * them, and newArray supplies typed arrays for the same kinds. Any other kind makes both methods
 * throw IllegalArgumentException. A nullable value is preceded by an int flag, where 0 means null
 * and any other value means the value follows. Payments in kind 0 are built through the parcelize
 * creator of ParkingTicketPaymentViewData.
 */
package parcel.viewdata

import android.os.Parcel
import android.os.Parcelable
import location.detail.LocationDetailRequiredData
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator
import app.coupon2.SelectCouponModel

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Each read consumes the next bytes, so reordering a line or dropping a flag read shifts every
     * later field and garbles the rest of the object.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (this.kind) {
        0 -> {
            val readInt = parcel.readInt()
            val readString = parcel.readString()
            val readString2 = parcel.readString()
            val readString3 = parcel.readString()
            val readString4 = parcel.readString()
            val readString5 = parcel.readString()
            val readString6 = parcel.readString()
            val readString7 = parcel.readString()
            val readString8 = parcel.readString()
            val readString9 = parcel.readString()
            val readInt2 = parcel.readInt()
            val readInt3 = parcel.readInt()
            val readInt4 = parcel.readInt()
            val readInt5 = parcel.readInt()
            // Example: the ints 0 give null and read nothing more, while the ints 1 then 42 give
            // 42.
            val valueOf = if (parcel.readInt() == 0) null else parcel.readInt()
            val readInt6 = parcel.readInt()
            val readInt7 = parcel.readInt()
            // A 0 flag leaves the list null; otherwise a count follows and then that many entries,
            // so a non-zero flag with count 0 gives an empty list, not null.
            val payments: ArrayList<ParkingTicketPaymentViewData>?
            if (parcel.readInt() == 0) {
                payments = null
            } else {
                val readInt8 = parcel.readInt()
                // The count only presizes the list, and a negative count would make the ArrayList
                // constructor throw.
                val arrayList = ArrayList<ParkingTicketPaymentViewData>(readInt8)
                repeat(readInt8) {
                    arrayList.add(parcelableCreator<ParkingTicketPaymentViewData>().createFromParcel(parcel))
                }
                payments = arrayList
            }
            // Both values are nullable Ints read with the same flag-then-value scheme.
            val latitudeLongitudeOnLocationPickUp =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val latitudeLongitudeOnDestinationDrop =
                if (parcel.readInt() == 0) null else parcel.readInt()
            // The nine strings passed with !! must be non-null, or NullPointerException is thrown.
            // The trailing three ints and five strings are read inline as arguments, which Kotlin
            // evaluates left to right, so wire order holds.
            ParkingTicketReceiptUiState(
                readInt, readString!!, readString2!!, readString3!!, readString4!!, readString5!!,
                readString6!!, readString7!!, readString8!!, readString9!!, readInt2, readInt3,
                readInt4, readInt5, valueOf, readInt6, readInt7,
                payments,
                latitudeLongitudeOnLocationPickUp,
                latitudeLongitudeOnDestinationDrop, parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        // Arguments are read inline in wire order. The first two are flagged nullable Ints, and
        // the boolean is an int where any non-zero value means true.
        8 -> SelectCouponModel(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
        )

        // Reads follow wire order, then the arguments are regrouped by type for LocationDetailRequiredData. Both
        // orders must stay in step with the writer.
        28 -> {
            val integer = if (parcel.readInt() == 0) null else parcel.readInt()
            val text = parcel.readString()
            val integer1 = if (parcel.readInt() == 0) null else parcel.readInt()
            val text1 = parcel.readString()
            val double = if (parcel.readInt() == 0) null else parcel.readDouble()
            // createStringArrayList gives null when the writer wrote a null list.
            val list = parcel.createStringArrayList()
            val text2 = parcel.readString()
            val text3 = parcel.readString()
            val double1 = if (parcel.readInt() == 0) null else parcel.readDouble()
            val integer2 = if (parcel.readInt() == 0) null else parcel.readInt()
            val text4 = parcel.readString()
            val double2 = if (parcel.readInt() == 0) null else parcel.readDouble()
            val text5 = parcel.readString()
            val text6 = parcel.readString()
            // A nullable Boolean takes a presence flag and then the value, which is true when
            // non-zero; 1,0 gives false and a lone 0 gives null.
            val flag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val integer3 = if (parcel.readInt() == 0) null else parcel.readInt()
            val text7 = parcel.readString()
            val text8 = parcel.readString()
            val flag1 = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val integer4 = if (parcel.readInt() == 0) null else parcel.readInt()
            val text9 = parcel.readString()
            LocationDetailRequiredData(
                flag, flag1, double, double1, double2,
                integer, integer1, integer2, integer3, integer4,
                text, text1, text2, text3, text4, text5, text6, text7, text8, text9,
                list
            )
        }

        else -> throw IllegalArgumentException("kind $kind: its branch is in ParcelCreator.2.kt")
    }

    /**
     * Returns a null-filled array of size i whose element type matches kind.
     */
    override fun newArray(i: Int): Array<out Any?> = when (this.kind) {
        0 -> arrayOfNulls<ParkingTicketReceiptUiState>(i)
        8 -> arrayOfNulls<SelectCouponModel>(i)
        28 -> arrayOfNulls<LocationDetailRequiredData>(i)
        else -> throw IllegalArgumentException("kind $kind: its branch is in ParcelCreator.2.kt")
    }
}
