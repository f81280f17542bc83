/*
 * Serializes OtpRequest to a four-key JSON object and parses one back, using a single nullable
 * string adapter for every field. Parsing fills locals by option index and builds the object only
 * once the closing brace is read. Input that ends early therefore makes the reader throw before
 * any OtpRequest is built.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OtpRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OtpRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "otpType", "deviceType", "appHashString")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "msisdn")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(OtpRequest)") }

    override fun fromJson(reader: JsonReader): OtpRequest {
        reader.beginObject()
        var msisdn: String? = null
        var otpType: String? = null
        var deviceType: String? = null
        var appHashString: String? = null
        
        while (reader.hasNext()) {
            // Indexes 0 to 3 follow the key order in options. An unknown key returns -1 and is
            // skipped along with its value, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> msisdn = nullableStringAdapter.fromJson(reader)
                1 -> otpType = nullableStringAdapter.fromJson(reader)
                2 -> deviceType = nullableStringAdapter.fromJson(reader)
                3 -> appHashString = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Duplicate keys keep their last value, and absent ones stay null.
        return OtpRequest(msisdn, otpType, deviceType, appHashString)
    }

    override fun toJson(writer: JsonWriter, request: OtpRequest?) {
        // Unlike fromJson, this refuses null input; wrapping with nullSafe() writes JSON null
        // instead.
        if (request == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("msisdn")
        nullableStringAdapter.toJson(writer, request.msisdn)
        writer.name("otpType")
        nullableStringAdapter.toJson(writer, request.otpType)
        writer.name("deviceType")
        nullableStringAdapter.toJson(writer, request.deviceType)
        writer.name("appHashString")
        nullableStringAdapter.toJson(writer, request.appHashString)
        writer.endObject()
    }
}
