/*
 * Reads and writes GetEvRefreshDto as a one-key JSON object through Moshi's streaming API. It
 * decodes time with a boxed nullable Long adapter, so a JSON null and a missing key both yield
 * null.
 */
package com.selvinor.ev_charging_data.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class GetEvRefreshDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetEvRefreshDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("time")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "time",
        )

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(GetEvRefreshDto)") }

    override fun fromJson(reader: JsonReader): GetEvRefreshDto? {
        // time stays null when the key is absent; because the constructor has no default, no mask
        // or reflective path is needed.
        var time: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    time = nullableLongAdapter.fromJson(reader)
                }

                else -> {}
            }
        }
        reader.endObject()
        return GetEvRefreshDto(time)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetEvRefreshDto?,
    ) {
        // A null value has to be handled by wrapping this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        nullableLongAdapter.toJson(writer, value_.time)
        writer.endObject()
    }
}
