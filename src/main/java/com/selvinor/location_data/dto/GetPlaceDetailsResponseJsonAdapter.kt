/*
 * Converts GetPlaceDetailsResponse to and from a JSON object with Moshi, handling its single
 * result member through a nested adapter obtained from Moshi. fromJson uses a bit mask to track
 * whether result appeared. When it did not, fromJson builds the object through the reflected and
 * cached default-argument constructor, so Kotlin applies the declared default.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetPlaceDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetPlaceDetailsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val nullablePlaceDetailsDtoAdapter: JsonAdapter<PlaceDetailsDto?> =
        moshi.adapter(PlaceDetailsDto::class.java, emptySet<Nothing>(), "result")

    @Volatile
    private var constructorRef: Constructor<GetPlaceDetailsResponse>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(GetPlaceDetailsResponse)")
    }

    override fun fromJson(reader: JsonReader): GetPlaceDetailsResponse {
        reader.beginObject()

        var result: PlaceDetailsDto? = null
        // Bit 0 set means result was absent. Reading the key clears it, giving -1 and -2 = -2, the
        // value checked below.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName consumes no name on a miss, so both the name and the value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    result = nullablePlaceDetailsDtoAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }

        reader.endObject()

        // The field was present: no defaults needed.
        if (mask == -2) {
            return GetPlaceDetailsResponse(result = result)
        }

        val ctor = constructorRef
            ?: GetPlaceDetailsResponse::class.java.getDeclaredConstructor(
                PlaceDetailsDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // With result missing the mask stays -1. Its set bit 0 tells the synthetic constructor to
        // use the default, and null fills the marker slot.
        return ctor.newInstance(
            result,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetPlaceDetailsResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result")
        nullablePlaceDetailsDtoAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
