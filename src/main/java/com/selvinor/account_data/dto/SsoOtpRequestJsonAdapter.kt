/*
 * Reads and writes SsoOtpRequest as a flat JSON object of five string keys. Both directions share
 * one nullable string adapter. Reading keeps a local variable per key and then builds the object
 * with named arguments.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SsoOtpRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SsoOtpRequest>() {
    /**
     * The key order fixes the selectName indexes 0 to 4 that the when branches in fromJson rely
     * on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("msisdn", "deviceType", "memberId", "otpType", "appHashString")
    /**
     * This one adapter serves all five fields, although it is requested under the first key's
     * name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "msisdn")

    /**
     * Writing emits the keys in a fixed order, and each null field goes through the same adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SsoOtpRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("msisdn")
        nullableStringAdapter.toJson(writer, value_.msisdn)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, value_.deviceType)
        writer.name("memberId")
        nullableStringAdapter.toJson(writer, value_.memberId)
        writer.name("otpType")
        nullableStringAdapter.toJson(writer, value_.otpType)
        writer.name("appHashString")
        nullableStringAdapter.toJson(writer, value_.appHashString)
        writer.endObject()
    }

    /**
     * Keys may arrive in any order. A key that is absent stays null, and a key that repeats
     * overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): SsoOtpRequest {
        var msisdn: String? = null
        var deviceType: String? = null
        var memberId: String? = null
        var otpType: String? = null
        var appHashString: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> msisdn = nullableStringAdapter.fromJson(reader)
                1 -> deviceType = nullableStringAdapter.fromJson(reader)
                2 -> memberId = nullableStringAdapter.fromJson(reader)
                3 -> otpType = nullableStringAdapter.fromJson(reader)
                4 -> appHashString = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SsoOtpRequest(
            msisdn = msisdn,
            deviceType = deviceType,
            memberId = memberId,
            otpType = otpType,
            appHashString = appHashString,
        )
    }

    /**
     * Capacity 35 equals the 21-character prefix, the 13-character name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SsoOtpRequest").append(')')
        }

}
