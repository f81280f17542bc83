/*
 * Reads and writes VoteRequest as a one-key JSON object, mapping user_id to userId through a
 * nullable String adapter. Unknown keys are skipped on read, and a missing or null user_id yields
 * a null userId.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class VoteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<VoteRequest>() {

    private val options: Options = Options.of("user_id")

    /**
     * The label here is the Kotlin name userId rather than the JSON key; either way it only tags
     * the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): VoteRequest {
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If user_id appeared more than once, the last value read is the one kept.
        return VoteRequest(userId = userId)
    }

    override fun toJson(writer: JsonWriter, request: VoteRequest?) {
        if (request == null) {
            // Null input throws; nullSafe() is needed to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, request.userId)
        writer.endObject()
    }

    /**
     * 33 is the label's length: 20 + 1 + 11 + 1.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(VoteRequest)") }
}
