/*
 * Converts a JSON object with a single verificationCode key into VerifyPhoneNumberRequest and
 * back, using Moshi's streaming reader and writer. Reading matches keys against the prebuilt
 * options table and hands the value to a nullable String adapter, while writing always emits that
 * one key.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class VerifyPhoneNumberRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPhoneNumberRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("verificationCode")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "verificationCode")

    /**
     * The builder capacity of 46 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(46) { append("GeneratedJsonAdapter(VerifyPhoneNumberRequest)") }

    override fun fromJson(reader: JsonReader): VerifyPhoneNumberRequest {
        reader.beginObject()

        var verificationCode: String? = null

        // A missing key leaves verificationCode null, a repeated key keeps the last value read,
        // and an explicit JSON null also yields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    verificationCode = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        return VerifyPhoneNumberRequest(verificationCode)
    }

    override fun toJson(writer: JsonWriter, value: VerifyPhoneNumberRequest?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("verificationCode")
        nullableStringAdapter.toJson(writer, value.verificationCode)
        writer.endObject()
    }
}
