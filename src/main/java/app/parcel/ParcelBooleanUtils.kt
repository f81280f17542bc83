package app.parcel

import android.os.Parcel

/**
 * Parcel helper for a nullable Boolean that is present: the caller writes a lone 0 for null, and
 * this writes the presence marker and then 1 for true or 0 for false.
 */
object ParcelBooleanUtils {

    @JvmStatic
    fun writeBooleanObject(parcel: Parcel, marker: Int, value: Boolean) {
        parcel.writeInt(marker)
        parcel.writeInt(if (value) 1 else 0)
    }
}
