/*
 * Converts GeometryDto to and from JSON with Moshi, passing the nested location object to Moshi's
 * LocationGeometryDto adapter. fromJson skips unknown keys and records in a bit mask whether
 * location appeared. It then picks either the plain constructor or a defaults constructor that is
 * looked up by reflection once and cached.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class GeometryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeometryDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("location")

    private val nullableLocationGeometryDtoAdapter: JsonAdapter<LocationGeometryDto?> = moshi.adapter<LocationGeometryDto?>(LocationGeometryDto::class.java, emptySet(), "location")

    @Volatile
    private var constructorRef: Constructor<GeometryDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GeometryDto)"
    override fun fromJson(reader: JsonReader): GeometryDto {
        var location: LocationGeometryDto? = null
        // Each set bit marks a parameter that still takes its default; -1 means all bits are set,
        // so location starts as absent.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    location = nullableLocationGeometryDtoAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the JSON value is null, so an explicit null is
                    // kept rather than defaulted.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "location" present, mask0 becomes -1 and 0xfffffffe, which is 0xFFFFFFFE,
        // so the direct constructor runs; if the key is absent, mask0 stays -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return GeometryDto(
                location = location,
            )
        } else {
            // Absent fields take their defaults through the synthetic constructor.
            val localConstructor =
                this.constructorRef ?: GeometryDto::class.java
                    .getDeclaredConstructor(
                        LocationGeometryDto::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        kotlin.jvm.internal.DefaultConstructorMarker::class
                            .java,
                    ).also {
                        // Later calls reuse the cached constructor; a race between threads at
                        // worst repeats the lookup.
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                location,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GeometryDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("location")
        nullableLocationGeometryDtoAdapter.toJson(writer, value_.location)

        writer.endObject()
    }
}
