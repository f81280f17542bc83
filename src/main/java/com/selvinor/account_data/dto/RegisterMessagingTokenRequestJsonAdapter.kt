/*
 * Reads and writes RegisterMessagingTokenRequest as a JSON object with the single key
 * notifAuthToken. Because the field has no default, reading ends with a plain constructor call.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegisterMessagingTokenRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterMessagingTokenRequest>() {
    /**
     * The index that selectName returns matches the when branch that handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notifAuthToken")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "notifAuthToken")

    override fun toJson(writer: JsonWriter, value_: RegisterMessagingTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifAuthToken")
        nullableStringAdapter.toJson(writer, value_.notifAuthToken)
        writer.endObject()
    }

    /**
     * A missing key leaves the token null, and if the key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): RegisterMessagingTokenRequest {
        var notifAuthToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> notifAuthToken = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RegisterMessagingTokenRequest(
            notifAuthToken = notifAuthToken,
        )
    }

    /**
     * Capacity 51 is exactly the length of the built text: 21 prefix characters, 29 name
     * characters and ')'.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("RegisterMessagingTokenRequest").append(')')
        }

}
