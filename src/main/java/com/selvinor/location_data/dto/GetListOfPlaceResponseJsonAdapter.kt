/*
 * Converts GetListOfPlaceResponse to and from JSON with Moshi, passing the predictions array to a
 * list adapter for LocationPredictionDto. fromJson skips unknown keys and tracks in a bit mask
 * whether predictions appeared. It then uses either the plain constructor or a defaults
 * constructor that is found by reflection and cached after its first lookup.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class GetListOfPlaceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetListOfPlaceResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("predictions")

    /**
     * MutableList::class.java stands for java.util.List, the runtime type of a Kotlin List.
     */
    private val nullableListOfLocationPredictionDtoAdapter: JsonAdapter<List<LocationPredictionDto>?> =
        moshi.adapter<List<LocationPredictionDto>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                LocationPredictionDto::class.java,
            ),
            emptySet(),
            "predictions",
        )

    @Volatile
    private var constructorRef: Constructor<GetListOfPlaceResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetListOfPlaceResponse)"
    override fun fromJson(reader: JsonReader): GetListOfPlaceResponse {
        var predictions: List<LocationPredictionDto>? = null
        // -1 sets every bit, so predictions starts marked as still taking its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    predictions = nullableListOfLocationPredictionDtoAdapter.fromJson(reader)
                    // Bit 0 is cleared even for an explicit JSON null, so that null is used
                    // instead of the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: reading predictions turns mask0 from -1 into 0xFFFFFFFE, which matches and
        // selects the direct constructor; an object without the key keeps -1 and takes the else
        // branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return GetListOfPlaceResponse(
                predictions = predictions,
            )
        } else {
            // Absent fields take their defaults through the synthetic constructor.
            val localConstructor =
                this.constructorRef ?: GetListOfPlaceResponse::class.java
                    .getDeclaredConstructor(
                        MutableList::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.jvm.internal.DefaultConstructorMarker::class
                            .java,
                    ).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker parameter, and bit 0 of mask0 tells the
            // constructor whether to default predictions.
            return localConstructor.newInstance(
                predictions,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetListOfPlaceResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("predictions")
        nullableListOfLocationPredictionDtoAdapter.toJson(writer, value_.predictions)

        writer.endObject()
    }
}
