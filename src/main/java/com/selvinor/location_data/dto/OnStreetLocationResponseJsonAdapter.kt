/*
 * Maps OnStreetLocationResponse to and from a JSON object keyed locationId, name and distance. Its
 * Int? and String? adapters are obtained once from Moshi at construction and reused on every call.
 * Unknown keys are skipped on read, and all three keys, null or not, are written back.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter holds no mutable state beyond the adapters fetched at construction, so one instance
 * serves any number of reads and writes.
 */
class OnStreetLocationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnStreetLocationResponse>() {

    /**
     * Positions here must match the when branch numbers in fromJson.
     */
    private val options: Options = Options.of("locationId", "name", "distance")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "locationId"
    )

    /**
     * This adapter is reused for both name and distance.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * With no defaults, an absent key stays null and the constructor is called directly.
     */
    override fun fromJson(reader: JsonReader): OnStreetLocationResponse {
        reader.beginObject()

        var locationId: Int? = null
        var name: String? = null
        var distance: String? = null

        while (reader.hasNext()) {
            // selectName matches the key against the prepared options and returns its index, or -1
            // for a key not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value.
                0 -> locationId = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> distance = nullableStringAdapter.fromJson(reader)
            }
        }

        // endObject must follow the loop so that the reader is past the closing brace before the
        // next value is read.
        reader.endObject()

        return OnStreetLocationResponse(locationId = locationId, name = name, distance = distance)
    }

    /**
     * A null value throws; each of the three keys is written, in options order.
     */
    override fun toJson(writer: JsonWriter, value_: OnStreetLocationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("locationId")
        nullableIntAdapter.toJson(writer, value_.locationId)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(OnStreetLocationResponse)"
}
