/*
 * Converts LocationScanDataDto to and from a four-key JSON object. fromJson matches each key
 * against one option table and reads its value through a shared Int or String adapter. It then
 * calls the constructor directly. toJson writes all four keys in the same order.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class LocationScanDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationScanDataDto>() {

    /**
     * The order here sets the index selectName returns for each key, and the branches in fromJson
     * rely on that index.
     */
    private val options: Options = Options.of("id", "distance", "name", "city")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "distance"
    )

    override fun fromJson(reader: JsonReader): LocationScanDataDto {
        reader.beginObject()

        var id: Int? = null
        var distance: String? = null
        var name: String? = null
        var city: String? = null

        // Unknown keys are skipped along with their values, and a repeated key keeps its last
        // value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> distance = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> city = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // No presence mask is needed here: the constructor has no defaults, so a missing key
        // simply stays null.
        return LocationScanDataDto(
            id = id,
            distance = distance,
            name = name,
            city = city
        )
    }

    /**
     * A null value throws rather than writing JSON null; wrap the adapter with nullSafe() to get
     * null output.
     */
    override fun toJson(writer: JsonWriter, value_: LocationScanDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(LocationScanDataDto)"
}
