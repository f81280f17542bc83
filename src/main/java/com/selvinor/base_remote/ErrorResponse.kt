/*
 * Holds an error payload that Moshi fills from JSON and that Android passes as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep one field order: a presence flag for
 * statusCode, its value only when the flag is 1, then userMessage, title and regenerateUrl.
 */
package com.selvinor.base_remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "statusCode") var statusCode: Int?,
    @Json(name = "userMessage") var userMessage: String?,
    @Json(name = "title") var title: String?,
    @Json(name = "regenerateUrl") var regenerateUrl: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Nullable int: presence flag, then the value
            val code = statusCode
            // statusCode is a var, so it is copied to a local first to allow the smart cast to
            // Int.
            if (code == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(code)
            }
            writeString(userMessage)
            writeString(title)
            writeString(regenerateUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponse> = object : Parcelable.Creator<ErrorResponse> {
            override fun createFromParcel(parcel: Parcel): ErrorResponse = with(parcel) {
                // The flag readInt runs before the value readInt, and a 0 flag leaves no value int
                // to read.
                ErrorResponse(
                    statusCode = if (readInt() == 0) null else readInt(),
                    userMessage = readString(),
                    title = readString(),
                    regenerateUrl = readString()
                )
            }

            override fun newArray(size: Int): Array<ErrorResponse?> = arrayOfNulls(size)
        }
    }
}
