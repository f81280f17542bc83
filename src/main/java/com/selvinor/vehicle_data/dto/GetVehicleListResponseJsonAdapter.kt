/*
 * Reads and writes GetVehicleListResponse as a JSON object with a "pageElements" array and a
 * "canShowViolation" boolean. Each element is converted by whatever adapter the supplied Moshi
 * provides for List<VehicleDto>, so this class only walks the outer object. When reading, absent
 * keys stay null, unknown keys are skipped, and a repeated key keeps its last value.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class GetVehicleListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetVehicleListResponse>() {

    /**
     * selectName returns 0 for "pageElements" and 1 for "canShowViolation", and the when branches
     * below rely on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageElements", "canShowViolation")
    /**
     * List::class.java alone loses the element type, so newParameterizedType builds
     * List<VehicleDto> for Moshi to resolve the element adapter.
     */
    private val nullableListOfVehicleDtoAdapter: JsonAdapter<List<VehicleDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, VehicleDto::class.java),
            emptySet(),
            "pageElements"
        )
    /**
     * javaObjectType selects the boxed Boolean rather than the primitive, so a missing or null
     * value can be held as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canShowViolation")

    override fun fromJson(reader: JsonReader): GetVehicleListResponse {
        var pageElements: List<VehicleDto>? = null
        var canShowViolation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> pageElements = this.nullableListOfVehicleDtoAdapter.fromJson(reader)
                1 -> canShowViolation = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value of an unmatched key keeps the reader
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"canShowViolation":true} yields pageElements = null.
        return GetVehicleListResponse(pageElements, canShowViolation)
    }

    override fun toJson(writer: JsonWriter, value_: GetVehicleListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("pageElements")
        this.nullableListOfVehicleDtoAdapter.toJson(writer, value_.pageElements)
        writer.name("canShowViolation")
        this.nullableBooleanAdapter.toJson(writer, value_.canShowViolation)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) { append("GeneratedJsonAdapter(GetVehicleListResponse)") }
    }
}
