/*
 * Reads and writes GetQuickBookSlotResponse as a JSON object with Moshi. The data class declares
 * no default values, so fromJson needs no mask or reflective constructor. It fills three local
 * variables from matching keys, leaves any absent one null, and passes all three to the ordinary
 * constructor. toJson writes the three keys in declaration order.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetQuickBookSlotResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetQuickBookSlotResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("totalPages", "totalElements", "pageElements")

    /**
     * One boxed Int adapter serves both totalPages and totalElements, so a JSON null maps to a
     * Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Nothing>(), "totalPages")

    private val nullableListOfQuickBookSlotDtoAdapter: JsonAdapter<List<QuickBookSlotDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QuickBookSlotDto::class.java),
            emptySet<Nothing>(),
            "pageElements"
        )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(GetQuickBookSlotResponse)")
    }

    override fun fromJson(reader: JsonReader): GetQuickBookSlotResponse {
        reader.beginObject()

        var totalPages: Int? = null
        var totalElements: Int? = null
        // Each local stays null when its key is missing, so an empty object yields a response with
        // three null fields.
        var pageElements: List<QuickBookSlotDto>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> totalPages = nullableIntAdapter.fromJson(reader)
                1 -> totalElements = nullableIntAdapter.fromJson(reader)
                2 -> pageElements = nullableListOfQuickBookSlotDtoAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return GetQuickBookSlotResponse(
            totalPages = totalPages,
            totalElements = totalElements,
            pageElements = pageElements
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetQuickBookSlotResponse?) {
        // A null value is rejected here; callers that want null output wrap the adapter with
        // nullSafe.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("totalPages")
        nullableIntAdapter.toJson(writer, value_.totalPages)
        writer.name("totalElements")
        nullableIntAdapter.toJson(writer, value_.totalElements)
        writer.name("pageElements")
        nullableListOfQuickBookSlotDtoAdapter.toJson(writer, value_.pageElements)
        writer.endObject()
    }
}
