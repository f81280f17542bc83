/*
 * Converts EditProfileResponse to and from a JSON object with Moshi's streaming reader and writer.
 * The key list in options and the branches in fromJson share one index order, so index 2 is
 * birthdate in both. Adding a field means extending options, the when and toJson together. All six
 * properties go through one shared nullable string adapter.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EditProfileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "fullName", "birthdate", "email", "referralCode", "otpType")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msisdn")

    /**
     * The capacity 41 equals the label's length, so the builder never grows.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(EditProfileResponse)") }

    override fun fromJson(reader: JsonReader): EditProfileResponse {
        reader.beginObject()
        var msisdn: String? = null
        var fullName: String? = null
        var birthdate: String? = null
        var email: String? = null
        var referralCode: String? = null
        var otpType: String? = null
        
        // Keys may come in any order. A repeated key overwrites the earlier value, and a key never
        // seen leaves its local at null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming it, so the name
                    // and then its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> msisdn = nullableStringAdapter.fromJson(reader)
                1 -> fullName = nullableStringAdapter.fromJson(reader)
                2 -> birthdate = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                4 -> referralCode = nullableStringAdapter.fromJson(reader)
                5 -> otpType = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EditProfileResponse(msisdn, fullName, birthdate, email, referralCode, otpType)
    }

    override fun toJson(writer: JsonWriter, response: EditProfileResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in a fixed order, and each null property is passed to the string
        // adapter rather than skipped here.
        writer.name("msisdn")
        nullableStringAdapter.toJson(writer, response.msisdn)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, response.fullName)
        writer.name("birthdate")
        nullableStringAdapter.toJson(writer, response.birthdate)
        writer.name("email")
        nullableStringAdapter.toJson(writer, response.email)
        writer.name("referralCode")
        nullableStringAdapter.toJson(writer, response.referralCode)
        writer.name("otpType")
        nullableStringAdapter.toJson(writer, response.otpType)
        writer.endObject()
    }
}
