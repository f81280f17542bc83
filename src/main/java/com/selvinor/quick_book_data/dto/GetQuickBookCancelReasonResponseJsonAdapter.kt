/*
 * Converts GetQuickBookCancelReasonResponse to and from a JSON object with the single key
 * cancelReasons. The list itself is handled by a String list adapter taken from the Moshi instance
 * at construction. Reading ignores every other key.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetQuickBookCancelReasonResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetQuickBookCancelReasonResponse>() {

    /**
     * Index 0 here is the 0 branch in fromJson, and selectName gives -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cancelReasons")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, String::class.java
            ), emptySet(), "cancelReasons"
        )

    /**
     * Capacity 54 is the exact length: 21 for the prefix, 32 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("GetQuickBookCancelReasonResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetQuickBookCancelReasonResponse {
        var cancelReasons2: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a missing key or JSON null
                // leaves the list null.
                0 -> cancelReasons2 = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetQuickBookCancelReasonResponse(
            cancelReasons2
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetQuickBookCancelReasonResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancelReasons")
        nullableListOfStringAdapter.toJson(writer, value_.cancelReasons)
        writer.endObject()
    }
}
