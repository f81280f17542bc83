/*
 * Reads and writes GetAlviNorResponse JSON with Moshi. fromJson matches the three known keys,
 * skips any others and builds the response from whatever it saw. toJson writes the three names in
 * a fixed order.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for GetAlviNorResponse. There are no default values, so it needs no mask or
 * synthetic constructor.
 */
class GetAlviNorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAlviNorResponse>() {
    /**
     * selectName returns the index of a name in this list, so the order here must match the when
     * branches 0, 1 and 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("totalPages", "totalElements", "pageElements")

    /**
     * One nullable Int adapter serves both totalPages and totalElements.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "totalPages",
        )

    /**
     * Kotlin List is java.util.List at runtime, so MutableList::class.java with AlviNorDto builds
     * the element type Moshi needs.
     */
    private val nullableListOfAlviNorDtoAdapter: JsonAdapter<List<AlviNorDto>?> =
        moshi.adapter<List<AlviNorDto>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                AlviNorDto::class.java,
            ),
            emptySet(),
            "pageElements",
        )

    override fun toString(): String = "GeneratedJsonAdapter(GetAlviNorResponse)"
    override fun fromJson(reader: JsonReader): GetAlviNorResponse {
        // A key missing from the JSON leaves its variable null, which the nullable constructor
        // parameters accept.
        var totalPages: Int? = null
        var totalElements: Int? = null
        var pageElements: List<AlviNorDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalPages = nullableIntAdapter.fromJson(reader)
                1 -> totalElements = nullableIntAdapter.fromJson(reader)
                2 -> pageElements = nullableListOfAlviNorDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys and their values are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAlviNorResponse(
            totalPages = totalPages,
            totalElements = totalElements,
            pageElements = pageElements,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetAlviNorResponse?,
    ) {
        // A null response throws here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalPages")
        nullableIntAdapter.toJson(writer, value_.totalPages)

        writer.name("totalElements")
        nullableIntAdapter.toJson(writer, value_.totalElements)

        writer.name("pageElements")
        nullableListOfAlviNorDtoAdapter.toJson(writer, value_.pageElements)

        writer.endObject()
    }
}
