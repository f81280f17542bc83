/*
 * Converts UpdateInvalidTicketReportRequest to and from a JSON object with the keys locationName
 * and description. Both fields go through one nullable String adapter taken from the Moshi
 * instance. Reading matches key names against a prebuilt options table and skips unknown keys. It
 * then calls the primary constructor directly, because neither field declares a default.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UpdateInvalidTicketReportRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateInvalidTicketReportRequest>() {
    /**
     * The index in this table is what selectName returns: 0 for locationName, 1 for description,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("locationName", "description")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "locationName",
        )

    override fun fromJson(reader: JsonReader): UpdateInvalidTicketReportRequest {
        reader.beginObject()

        var locationName: String? = null
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed, name and then value, so the reader stays aligned
                    // on the next key; a key that never appears leaves its field null.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> locationName = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return UpdateInvalidTicketReportRequest(
            locationName = locationName,
            description = description,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UpdateInvalidTicketReportRequest?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value_.locationName)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UpdateInvalidTicketReportRequest)"
}
