/*
 * Converts a GetVehicleColorResponse to and from a JSON object with "label" and "value" string
 * fields. When reading, it matches each key against a prebuilt options table, leaves a field null
 * if its key is absent, and skips unknown keys. When writing, it emits both keys in a fixed order.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class GetVehicleColorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetVehicleColorResponse>() {

    /**
     * Order matters here: selectName returns 0 for "label" and 1 for "value", and the when
     * branches in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")
    /**
     * One adapter is reused for both fields because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): GetVehicleColorResponse {
        var label: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> label = this.nullableStringAdapter.fromJson(reader)
                1 -> value = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A -1 result means the key is not in options, so both the name and its value
                    // are skipped to keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"value":"red"} yields label = null and value = "red".
        return GetVehicleColorResponse(label, value)
    }

    override fun toJson(writer: JsonWriter, value_: GetVehicleColorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value")
        this.nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(GetVehicleColorResponse)") }
    }
}
