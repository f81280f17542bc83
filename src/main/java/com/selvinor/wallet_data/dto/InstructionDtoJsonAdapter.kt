/*
 * Converts InstructionDto to and from JSON. One shared nullable String adapter handles all three
 * keys: displayText, icon and url.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InstructionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstructionDto>() {
    /**
     * The option order sets the indices: displayText is 0, icon is 1 and url is 2, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("displayText", "icon", "url")

    /**
     * Moshi uses the name displayText only in error messages; this same instance also serves icon
     * and url.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "displayText")

    override fun toString(): String = "GeneratedJsonAdapter(InstructionDto)"

    override fun fromJson(reader: JsonReader): InstructionDto {
        // Each field starts as null, so any key missing from the object stays null in the result.
        var displayText: String? = null
        var icon: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayText = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InstructionDto(
            displayText = displayText,
            icon = icon,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: InstructionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written in this fixed order whether or not their values are null.
        writer.beginObject()
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, value_.displayText)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
