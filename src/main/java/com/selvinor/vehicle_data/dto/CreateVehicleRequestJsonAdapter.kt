/*
 * Converts CreateVehicleRequest to and from JSON with Moshi for its nine keys. Reading walks the
 * object once, matches each key against options, and hands the value to a String, Int or
 * List<String> adapter. Unknown keys are skipped and missing ones stay null. Writing emits all
 * nine keys in declaration order, each through the same typed adapters.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CreateVehicleRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateVehicleRequest>() {
    /**
     * The capacity of 42 matches the output length: 21 characters of "GeneratedJsonAdapter(", 20
     * of the class name, and 1 for ")".
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreateVehicleRequest")
        append(')')
    }

    /**
     * The order of these strings defines the indices used in fromJson, for example vehicleType is
     * 0, year is 2, identificationImageUrls is 6 and machineNumber is 8. Reordering them without
     * changing the when branches would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "vehicleType", "color",
            "year", "brand",
            "model", "plateNumber",
            "identificationImageUrls", "skeletonNumber",
            "machineNumber"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "vehicleType")

    /**
     * javaObjectType requests the boxed Integer type, so a JSON null can be read into Int?.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "year")

    /**
     * The adapter is built from a parameterized List<String> type, so the list elements are read
     * and written as strings.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "identificationImageUrls")

    public override fun fromJson(reader: JsonReader): CreateVehicleRequest {
        var vehicleType: String? = null
        var color: String? = null
        var year: Int? = null
        var brand: String? = null
        var model: String? = null
        var plateNumber: String? = null
        var identificationImageUrls: List<String>? = null
        var skeletonNumber: String? = null
        var machineNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its earlier value; for example, two "color" entries keep
            // the second one.
            when (reader.selectName(options)) {
                0 -> vehicleType = nullableStringAdapter.fromJson(reader)
                1 -> color = nullableStringAdapter.fromJson(reader)
                2 -> year = nullableIntAdapter.fromJson(reader)
                3 -> brand = nullableStringAdapter.fromJson(reader)
                4 -> model = nullableStringAdapter.fromJson(reader)
                5 -> plateNumber = nullableStringAdapter.fromJson(reader)
                6 -> identificationImageUrls = nullableListOfStringAdapter.fromJson(reader)
                7 -> skeletonNumber = nullableStringAdapter.fromJson(reader)
                8 -> machineNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is nullable, so an empty object {} yields a request with all nine fields
        // null.
        return CreateVehicleRequest(
                vehicleType = vehicleType,
                color = color,
                year = year,
                brand = brand,
                model = model,
                plateNumber = plateNumber,
                identificationImageUrls = identificationImageUrls,
                skeletonNumber = skeletonNumber,
                machineNumber = machineNumber
        )
    }

    public override fun toJson(writer: JsonWriter, value: CreateVehicleRequest?) {
        if (value == null) {
            // A null request is rejected here; wrap the adapter with nullSafe() to write a
            // nullable value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Whether null fields appear as null or are dropped depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value.vehicleType)

        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)

        writer.name("year")
        nullableIntAdapter.toJson(writer, value.year)

        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)

        writer.name("model")
        nullableStringAdapter.toJson(writer, value.model)

        writer.name("plateNumber")
        nullableStringAdapter.toJson(writer, value.plateNumber)

        writer.name("identificationImageUrls")
        nullableListOfStringAdapter.toJson(writer, value.identificationImageUrls)

        writer.name("skeletonNumber")
        nullableStringAdapter.toJson(writer, value.skeletonNumber)

        writer.name("machineNumber")
        nullableStringAdapter.toJson(writer, value.machineNumber)
        writer.endObject()
    }
}
