/*
 * Converts between GetActivityResponse and a JSON object with data and totalElements keys.
 * fromJson streams through the object, decoding the array with a list adapter and the number with
 * a boxed Int adapter, then builds the response from whatever it found. toJson writes both keys
 * back in that order.
 */
package com.selvinor.activity_data.dto

import app.dispatch.CameraStateUtil
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class GetActivityResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetActivityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "totalElements")

    /**
     * Moshi resolves the element adapter for ActivityDto, so each array entry is decoded by that
     * adapter rather than here.
     */
    private val nullableListOfActivityDtoAdapter: JsonAdapter<List<ActivityDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ActivityDto::class.java), emptySet(), "data")

    /**
     * javaObjectType asks for Integer rather than int, so a JSON null can become a Kotlin null
     * instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalElements")

    override fun toString(): String = CameraStateUtil.concatWithPadding(
        "GeneratedJsonAdapter(GetActivityResponse)", 41, "toString(...)"
    )

    override fun fromJson(reader: JsonReader): GetActivityResponse {
        reader.beginObject()

        var data: List<ActivityDto>? = null
        var totalElements: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    data = nullableListOfActivityDtoAdapter.fromJson(reader)
                }

                1 -> {
                    totalElements = nullableIntAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // Absent keys stay null here, because the class has no defaults and its plain constructor
        // accepts nulls.
        return GetActivityResponse(data, totalElements)
    }

    override fun toJson(writer: JsonWriter, response: GetActivityResponse?) {
        response ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("data")
        nullableListOfActivityDtoAdapter.toJson(writer, response.data)

        writer.name("totalElements")
        nullableIntAdapter.toJson(writer, response.totalElements)

        writer.endObject()
    }
}
