/*
 * Converts VehicleNotificationResponse to and from a JSON object by streaming it through
 * JsonReader and JsonWriter. Reading matches each key against a fixed option list and sends its
 * value to a shared string or boolean adapter taken from the Moshi instance. The response is built
 * only after the object closes. Writing emits all four keys in a fixed order and rejects a null
 * value.
 */
package com.selvinor.vehicle_notification_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VehicleNotificationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VehicleNotificationResponse>() {
    /**
     * Indices 0 to 3 here must match the branches in fromJson, so reordering these names without
     * the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("vehicleUuid", "textTitle", "textContent", "canShowViolation")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "vehicleUuid")

    /**
     * Uses the boxed Boolean type, so a JSON null becomes null instead of failing as a primitive.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canShowViolation")

    public override fun fromJson(reader: JsonReader): VehicleNotificationResponse? {
        var vehicleUuid: String? = null
        var textTitle: String? = null
        var textContent: String? = null
        var canShowViolation: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed, because skipping only the name would leave its value
                    // to be read as the next key.
                    reader.skipValue()
                }
                0 -> vehicleUuid = stringAdapter.fromJson(reader)
                1 -> textTitle = stringAdapter.fromJson(reader)
                2 -> textContent = stringAdapter.fromJson(reader)
                3 -> canShowViolation = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object yields a response with all four fields null,
        // and a repeated key keeps its last value.
        return VehicleNotificationResponse(
                vehicleUuid = vehicleUuid,
                textTitle = textTitle,
                textContent = textContent,
                canShowViolation = canShowViolation,
            )
    }

    public override fun toJson(writer: JsonWriter, value: VehicleNotificationResponse?) {
        if (value != null) {
            writer.beginObject()
            writer.name("vehicleUuid")
            stringAdapter.toJson(writer, value.vehicleUuid)
            writer.name("textTitle")
            stringAdapter.toJson(writer, value.textTitle)
            writer.name("textContent")
            stringAdapter.toJson(writer, value.textContent)
            writer.name("canShowViolation")
            booleanAdapter.toJson(writer, value.canShowViolation)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    public override fun toString(): String = buildString(49) {
            append("GeneratedJsonAdapter(")
                append("VehicleNotificationResponse")
                append(')')
            }
}
