/*
 * Converts GetOnStreetLocationResponse to and from JSON with Moshi, passing the onStreetLocations
 * array to a list adapter for OnStreetLocationResponse. fromJson skips unknown keys and tracks
 * with a bit mask whether the array appeared. It then calls either the plain constructor or a
 * defaults constructor that is found by reflection and cached.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class GetOnStreetLocationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetOnStreetLocationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("onStreetLocations")

    /**
     * Kotlin List is java.util.List at runtime, hence MutableList::class.java as the raw type of
     * this parameterized type.
     */
    private val nullableListOfOnStreetLocationResponseAdapter: JsonAdapter<List<OnStreetLocationResponse>?> =
        moshi.adapter<List<OnStreetLocationResponse>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                OnStreetLocationResponse::class.java,
            ),
            emptySet(),
            "onStreetLocations",
        )

    @Volatile
    private var constructorRef: Constructor<GetOnStreetLocationResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GetOnStreetLocationResponse)"
    override fun fromJson(reader: JsonReader): GetOnStreetLocationResponse {
        var onStreetLocations: List<OnStreetLocationResponse>? = null
        // -1 sets every bit, so onStreetLocations starts marked as needing its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    onStreetLocations =
                        nullableListOfOnStreetLocationResponseAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the array is JSON null, so an explicit null is
                    // kept.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: after the key is read, -1 and 0xfffffffe leaves 0xFFFFFFFE, so this branch
        // builds the response directly; without the key, mask0 stays -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return GetOnStreetLocationResponse(
                onStreetLocations = onStreetLocations,
            )
        } else {
            // Absent fields take their defaults through the synthetic constructor.
            val localConstructor =
                this.constructorRef ?: GetOnStreetLocationResponse::class.java
                    .getDeclaredConstructor(
                        MutableList::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.jvm.internal.DefaultConstructorMarker::class
                            .java,
                    ).also {
                        // Later calls reuse this constructor; two threads racing here at worst
                        // both look it up.
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                onStreetLocations,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetOnStreetLocationResponse?,
    ) {
        // A null input throws rather than being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onStreetLocations")
        nullableListOfOnStreetLocationResponseAdapter.toJson(writer, value_.onStreetLocations)

        writer.endObject()
    }
}
