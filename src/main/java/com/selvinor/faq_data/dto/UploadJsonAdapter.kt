/*
 * Reads and writes Upload as a two-key JSON object with Moshi, sending both token and expires_at
 * through one shared nullable String adapter. fromJson fills whichever keys appear and skips the
 * rest. toJson writes both keys, token first.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class UploadJsonAdapter(moshi: Moshi) : JsonAdapter<Upload>() {

    /**
     * Index 0 is token and index 1 is expires_at, matching the numbered branches in fromJson.
     */
    private val options: Options = Options.of(
        "token",
        "expires_at",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    override fun fromJson(reader: JsonReader): Upload {
        // A missing key or a JSON null leaves its field null, and a repeated key keeps its last
        // value.
        var token: String? = null
        var expiresAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = nullableStringAdapter.fromJson(reader)
                1 -> expiresAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed together with its value so that the next pair can
                    // be read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Upload(
            token = token,
            expiresAt = expiresAt,
        )
    }

    override fun toJson(writer: JsonWriter, upload: Upload?) {
        // A null Upload throws; wrap the adapter with nullSafe() to write JSON null instead.
        if (upload == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, upload.token)

        writer.name("expires_at")
        nullableStringAdapter.toJson(writer, upload.expiresAt)

        writer.endObject()
    }

    /**
     * 28 is the label's length: 20 + 1 + 6 + 1.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Upload)") }
}
