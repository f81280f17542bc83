/*
 * Converts DeleteMessage to and from a JSON object. fromJson accepts both keys as optional and
 * nullable, skips unknown keys, and keeps the last value when a key repeats. toJson always writes
 * "en" then "id".
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteMessageJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DeleteMessage>() {
    /**
     * Index 0 is "en" and index 1 is "id", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("en", "id")


    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "en"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${DeleteMessage::class.java.simpleName})"

    /**
     * An empty object {} yields a DeleteMessage with both fields null; no key is required.
     */
    override fun fromJson(reader: JsonReader): DeleteMessage {
        var en: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> en = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteMessage(
            en = en,
            id = id
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteMessage?) {
        // A null message throws here; callers wrap the adapter in nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("en")
        nullableStringAdapter.toJson(writer, value_.en)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
