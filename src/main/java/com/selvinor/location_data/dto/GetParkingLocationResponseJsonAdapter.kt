/*
 * Reads and writes GetParkingLocationResponse as a JSON object with Moshi, passing each member to
 * an adapter that the Moshi instance supplies at construction. fromJson walks the object's keys
 * and records in a bit mask which known keys appeared. If a key was missing, it builds the object
 * through the Kotlin synthetic default-argument constructor, found by reflection and cached;
 * otherwise it calls the normal constructor. toJson writes both keys in a fixed order.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetParkingLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetParkingLocationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locationSearches", "exactLocation")

    private val nullableListOfParkingLocationDtoAdapter: JsonAdapter<List<ParkingLocationDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ParkingLocationDto::class.java),
            emptySet<Nothing>(),
            "locationSearches"
        )

    private val nullableParkingLocationDtoAdapter: JsonAdapter<ParkingLocationDto?> =
        moshi.adapter(ParkingLocationDto::class.java, emptySet<Nothing>(), "exactLocation")

    @Volatile
    private var constructorRef: Constructor<GetParkingLocationResponse>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(GetParkingLocationResponse)")
    }

    override fun fromJson(reader: JsonReader): GetParkingLocationResponse {
        reader.beginObject()

        var locationSearches: List<ParkingLocationDto>? = null
        var exactLocation: ParkingLocationDto? = null
        // Each set bit marks a parameter that still needs its default. -1 starts with all bits
        // set, and clearing bits 0 and 1 when both keys appear leaves -1 and -2 and -3 = -4.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On a miss, selectName consumes no name, so the name and then its value must
                    // both be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    locationSearches = nullableListOfParkingLocationDtoAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    exactLocation = nullableParkingLocationDtoAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }

        reader.endObject()

        // Both fields were present: no defaults needed.
        if (mask == -4) {
            return GetParkingLocationResponse(
                locationSearches = locationSearches,
                exactLocation = exactLocation
            )
        }

        // Looked up once and kept in constructorRef; a race between threads only repeats the
        // lookup.
        val ctor = constructorRef
            ?: GetParkingLocationResponse::class.java.getDeclaredConstructor(
                List::class.java,
                ParkingLocationDto::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Example: if only exactLocation is present the mask is -3, so bit 0 stays set and
        // locationSearches takes its default. The trailing null fills the marker parameter.
        return ctor.newInstance(
            locationSearches,
            exactLocation,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetParkingLocationResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("locationSearches")
        nullableListOfParkingLocationDtoAdapter.toJson(writer, value_.locationSearches)
        writer.name("exactLocation")
        nullableParkingLocationDtoAdapter.toJson(writer, value_.exactLocation)
        writer.endObject()
    }
}
