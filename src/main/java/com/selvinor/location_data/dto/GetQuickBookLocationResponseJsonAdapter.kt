/*
 * Maps GetQuickBookLocationResponse to and from a JSON object holding an optional locations array,
 * using the list adapter that Moshi builds for List of QuickBookLocationDto. fromJson skips
 * unrecognised keys and reads locations when it is present. A one-bit mask then chooses between
 * the plain constructor and the cached reflective default-argument constructor.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetQuickBookLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetQuickBookLocationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locations")

    private val nullableListOfQuickBookLocationDtoAdapter: JsonAdapter<List<QuickBookLocationDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, QuickBookLocationDto::class.java),
            emptySet<Nothing>(),
            "locations"
        )

    @Volatile
    private var constructorRef: Constructor<GetQuickBookLocationResponse>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(GetQuickBookLocationResponse)")
    }

    override fun fromJson(reader: JsonReader): GetQuickBookLocationResponse {
        reader.beginObject()

        var locations: List<QuickBookLocationDto>? = null
        // Starts with every bit set; only bit 0, for locations, matters to the constructor.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    locations = nullableListOfQuickBookLocationDtoAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2. A repeated key overwrites the list and
                    // clears the same bit again.
                    mask = mask and 1.inv()
                }
            }
        }

        reader.endObject()

        // The field was present: no defaults needed.
        if (mask == -2) {
            return GetQuickBookLocationResponse(locations = locations)
        }

        // Reached only when locations was absent. The constructor is looked up once and kept in
        // constructorRef.
        val ctor = constructorRef
            ?: GetQuickBookLocationResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        return ctor.newInstance(
            locations,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetQuickBookLocationResponse?) {
        // The locations key is always written; a null list is handed to the nullable adapter
        // rather than skipped here.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("locations")
        nullableListOfQuickBookLocationDtoAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }
}
