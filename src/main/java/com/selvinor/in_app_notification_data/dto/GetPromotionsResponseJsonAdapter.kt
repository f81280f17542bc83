/*
 * Converts GetPromotionsResponse to and from a JSON object with the keys totalPages, totalElements
 * and pageElements. Both directions go field by field through two delegate adapters taken from the
 * Moshi instance at construction: one for nullable integers, shared by both counts, and one for a
 * list of PromotionDto. Reading collects values into locals, ignores unknown keys and builds the
 * object only after the closing brace. Writing rejects a null root value.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetPromotionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPromotionsResponse>() {
    /**
     * The order here sets the branch numbers in fromJson: 0 is totalPages, 1 is totalElements and
     * 2 is pageElements.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totalPages",
        "totalElements",
        "pageElements",
    )

    /**
     * Uses the boxed Integer type so that JSON null maps to Kotlin null; the same adapter serves
     * both count fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "totalPages"
    )

    private val nullableListOfPromotionDtoAdapter: JsonAdapter<List<PromotionDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                PromotionDto::class.java
            ),
            emptySet(),
            "pageElements"
        )

    public override fun toJson(writer: JsonWriter, value: GetPromotionsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("totalPages")
        nullableIntAdapter.toJson(writer, value.totalPages)

        writer.name("totalElements")
        nullableIntAdapter.toJson(writer, value.totalElements)

        writer.name("pageElements")
        nullableListOfPromotionDtoAdapter.toJson(writer, value.pageElements)
        writer.endObject()
    }

    public override fun toString(): String =
        StringBuilder(43).append("GeneratedJsonAdapter(GetPromotionsResponse)").toString()

    public override fun fromJson(reader: JsonReader): GetPromotionsResponse {
        var totalPages: Int? = null
        var totalElements: Int? = null
        var pageElements: List<PromotionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> totalPages = nullableIntAdapter.fromJson(reader)
                1 -> totalElements = nullableIntAdapter.fromJson(reader)
                2 -> pageElements = nullableListOfPromotionDtoAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, skip both the name and its value so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // A missing key leaves its field null, and a repeated key keeps its last value.
        return GetPromotionsResponse(
            totalPages = totalPages,
            totalElements = totalElements,
            pageElements = pageElements
        )
    }
}
