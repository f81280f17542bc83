/*
 * Converts GetWuzzExitGatePhotosResponse to and from a JSON object with the keys faceCam,
 * vehicleCam and exitGateName. None of the properties declares a default, so fromJson has no mask
 * and no reflective constructor: it always calls the constructor directly.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetWuzzExitGatePhotosResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetWuzzExitGatePhotosResponse>() {
    /**
     * Positions 0 to 2 here are the branch numbers in fromJson's when; the two must stay in the
     * same order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "faceCam",
            "vehicleCam",
            "exitGateName",
        )
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "faceCam")

    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(GetWuzzExitGatePhotosResponse)") }

    /**
     * A key that is absent and a key present with JSON null both leave the property null. If a key
     * repeats, the last value wins, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): GetWuzzExitGatePhotosResponse {
        var faceCam: String? = null
        var vehicleCam: String? = null
        var exitGateName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> faceCam = nullableStringAdapter.fromJson(reader)
                1 -> vehicleCam = nullableStringAdapter.fromJson(reader)
                2 -> exitGateName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped after the name so the reader stays aligned on the next
                    // name or on the object's end.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetWuzzExitGatePhotosResponse(
            faceCam = faceCam,
            vehicleCam = vehicleCam,
            exitGateName = exitGateName,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetWuzzExitGatePhotosResponse?,
    ) {
        // Writing a null response fails here, before anything reaches the writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faceCam")
        nullableStringAdapter.toJson(writer, value.faceCam)
        writer.name("vehicleCam")
        nullableStringAdapter.toJson(writer, value.vehicleCam)
        writer.name("exitGateName")
        nullableStringAdapter.toJson(writer, value.exitGateName)
        writer.endObject()
    }
}
