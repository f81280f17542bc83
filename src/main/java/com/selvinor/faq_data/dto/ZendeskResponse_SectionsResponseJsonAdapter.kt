/*
 * Maps the help centre's sections response to ZendeskResponse.SectionsResponse, reading the
 * sections array element by element through Moshi's SectionZendeskDto adapter and skipping other
 * top-level keys; writing emits only sections.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes ZendeskResponse.SectionsResponse, the help centre's list of sections. Missing keys leave fields null and unknown
 * keys are skipped; Moshi finds this class by the name of the @JsonClass type.
 */
class ZendeskResponse_SectionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskResponse.SectionsResponse>() {

    /**
     * Index 0 is the only match; every other key makes selectName return -1.
     */
    private val options: Options = Options.of("sections")

    private val nullableListOfSectionZendeskDtoAdapter: JsonAdapter<List<SectionZendeskDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SectionZendeskDto::class.java), emptySet(), "sections")

    override fun fromJson(reader: JsonReader): ZendeskResponse.SectionsResponse {
        var sections: List<SectionZendeskDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list; a missing or null key leaves the sections
                // field null.
                0 -> sections = nullableListOfSectionZendeskDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so unknown structures of
                    // any depth are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZendeskResponse.SectionsResponse(sections)
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskResponse.SectionsResponse?) {
        if (value_ == null) {
            // Only the root may not be null; a null sections list is written as a JSON null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sections")
        nullableListOfSectionZendeskDtoAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(ZendeskResponse.SectionsResponse)") }
}
