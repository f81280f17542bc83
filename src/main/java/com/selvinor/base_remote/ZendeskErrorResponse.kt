/*
 * Holds a two-field error payload read from JSON by Moshi and carried in Android Parcels.
 * writeToParcel writes a presence flag for statusCode, the value only when the flag is 1, then
 * userMessage, and createFromParcel reads back in that exact order.
 */
package com.selvinor.base_remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ZendeskErrorResponse(
    @Json(name = "statusCode") val statusCode: Int?,
    @Json(name = "userMessage") val userMessage: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Nullable int: presence flag, then the value
            if (statusCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // statusCode is a val, so the null check smart-casts it to Int here.
                writeInt(statusCode)
            }
            writeString(userMessage)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZendeskErrorResponse> = object : Parcelable.Creator<ZendeskErrorResponse> {
            override fun createFromParcel(parcel: Parcel): ZendeskErrorResponse = with(parcel) {
                // A 0 flag yields null, and no value int is read.
                ZendeskErrorResponse(
                    statusCode = if (readInt() == 0) null else readInt(),
                    userMessage = readString()
                )
            }

            override fun newArray(size: Int): Array<ZendeskErrorResponse?> = arrayOfNulls(size)
        }
    }
}
