/*
 * Reads and writes SsoRequest as a JSON object of three string keys. Writing emits them in
 * declaration order. Reading matches keys through the options table, skips unknown ones and
 * constructs the class from the collected values.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SsoRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SsoRequest>() {
    /**
     * selectName returns the position of a key in this list, 0 to 2, or -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("externalId", "externalFullName", "externalEmail")
    /**
     * All three fields use this single nullable string adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "externalId")

    /**
     * A null value_ throws here, and nullSafe is the wrapper that allows writing null.
     */
    override fun toJson(writer: JsonWriter, value_: SsoRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("externalId")
        nullableStringAdapter.toJson(writer, value_.externalId)
        writer.name("externalFullName")
        nullableStringAdapter.toJson(writer, value_.externalFullName)
        writer.name("externalEmail")
        nullableStringAdapter.toJson(writer, value_.externalEmail)
        writer.endObject()
    }

    /**
     * Fields whose keys never appear remain null, and a repeated key keeps only its last value.
     */
    override fun fromJson(reader: JsonReader): SsoRequest {
        var externalId: String? = null
        var externalFullName: String? = null
        var externalEmail: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> externalId = nullableStringAdapter.fromJson(reader)
                1 -> externalFullName = nullableStringAdapter.fromJson(reader)
                2 -> externalEmail = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SsoRequest(
            externalId = externalId,
            externalFullName = externalFullName,
            externalEmail = externalEmail,
        )
    }

    /**
     * Capacity 32 matches the exact output length: 21 prefix characters, 10 for the name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("SsoRequest").append(')')
        }

}
