/*
 * Converts CreateSimpleVehicleRequest to and from JSON with Moshi, matching the keys vehicleType
 * and plateNumber and passing both values to one nullable String adapter.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreateSimpleVehicleRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateSimpleVehicleRequest>() {
    /**
     * The capacity of 48 equals the output length: 21 characters of "GeneratedJsonAdapter(", 26 of
     * the class name, and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CreateSimpleVehicleRequest")
        append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("vehicleType", "plateNumber")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "vehicleType")

    public override fun fromJson(reader: JsonReader): CreateSimpleVehicleRequest {
        var vehicleType: String? = null
        var plateNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 or 1, or -1 for any other key. A
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> vehicleType = nullableStringAdapter.fromJson(reader)
                1 -> plateNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input leave their fields null.
        return CreateSimpleVehicleRequest(
                vehicleType = vehicleType,
                plateNumber = plateNumber
        )
    }

    public override fun toJson(writer: JsonWriter, value: CreateSimpleVehicleRequest?) {
        if (value == null) {
            // A null request is rejected here, so callers writing nullable values must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, in this order. Whether a null value appears as null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value.vehicleType)

        writer.name("plateNumber")
        nullableStringAdapter.toJson(writer, value.plateNumber)
        writer.endObject()
    }
}
