/*
 * Converts LocationScanResponse to and from a JSON object with the keys totalPages, totalElements
 * and locations, passing each value to an adapter obtained from the Moshi instance at
 * construction. Reading collects the three values into locals and then calls the constructor once;
 * writing emits the same three keys in a fixed order.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationScanResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LocationScanResponse>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is totalPages, 1 is
     * totalElements and 2 is locations.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalPages", "totalElements", "locations")

    /**
     * One instance serves both integer keys, so a single lookup covers totalPages and
     * totalElements.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalPages")
    private val nullableListOfLocationScanDataDtoAdapter: JsonAdapter<List<LocationScanDataDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LocationScanDataDto::class.java), emptySet(), "locations")

    override fun toString(): String {
        return "GeneratedJsonAdapter(LocationScanResponse)"
    }

    override fun fromJson(reader: JsonReader): LocationScanResponse {
        var totalPages: Int? = null
        var totalElements: Int? = null
        var locations: List<LocationScanDataDto>? = null
        reader.beginObject()

        // A key absent from the input leaves its local at null, so a missing key and an explicit
        // JSON null give the same object; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> totalPages = this.nullableIntAdapter.fromJson(reader)
                1 -> totalElements = this.nullableIntAdapter.fromJson(reader)
                2 -> locations = this.nullableListOfLocationScanDataDtoAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 for a name not in options, so the name and its whole
                    // value are both consumed, leaving the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return LocationScanResponse(totalPages, totalElements, locations)
    }

    override fun toJson(writer: JsonWriter, value_: LocationScanResponse?) {
        // A null value is refused rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("totalPages")
        this.nullableIntAdapter.toJson(writer, value_.totalPages)
        writer.name("totalElements")
        this.nullableIntAdapter.toJson(writer, value_.totalElements)
        writer.name("locations")
        this.nullableListOfLocationScanDataDtoAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
