/*
 * Reads and writes SetQiqoInsuranceRequest as a JSON object holding one required string,
 * "insuranceType". fromJson walks the object's names through a prebuilt options table, keeps the
 * last value seen for that name, skips every other name, and builds the request only after the
 * object is closed; toJson writes that single name back.
 */
package com.selvinor.parking_ticket_data.dto


import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SetQiqoInsuranceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetQiqoInsuranceRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("insuranceType")

    /**
     * One String adapter is resolved from the Moshi instance at construction and reused for every
     * read and write; the last argument only names the property in a lookup error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(java.lang.String::class.java, emptySet(), "insuranceType")

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(SetQiqoInsuranceRequest)") }

    override fun fromJson(reader: JsonReader): SetQiqoInsuranceRequest {
        reader.beginObject()
        var insuranceType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A literal JSON null here fails at once with unexpectedNull, unlike a missing
                    // key, which is caught only after endObject.
                    insuranceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("insuranceType", "insuranceType", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, insuranceType is still null and missingProperty is thrown, so
        // an empty object {} never yields a request.
        return SetQiqoInsuranceRequest(
            insuranceType = insuranceType ?: throw Util.missingProperty("insuranceType", "insuranceType", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetQiqoInsuranceRequest?) {
        if (value_ == null) {
            // Writing null is refused; callers who need JSON null output must use the nullSafe()
            // wrapper named in the message.
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("insuranceType")
        stringAdapter.toJson(writer, value_.insuranceType)
        writer.endObject()
    }
}
