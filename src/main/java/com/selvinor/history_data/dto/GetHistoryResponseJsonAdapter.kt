/*
 * Moshi adapter for GetHistoryResponse. Both fields are nullable, so a missing key or a JSON null
 * just leaves that field null, and only a malformed value fails. The list elements are read
 * through Moshi's adapter for List<HistoryDto>. Unknown keys are skipped.
 */
package com.selvinor.history_data.dto

import app.dispatch.CameraStateUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetHistoryResponseJsonAdapter(
    moshi: Moshi) : JsonAdapter<GetHistoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "totalElements")
    /**
     * The parameterized List type lets Moshi find the HistoryDto adapter to use for each element.
     */
    private val nullableListOfHistoryDtoAdapter: JsonAdapter<List<HistoryDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HistoryDto::class.java), emptySet(), "data")
    /**
     * javaObjectType asks for boxed Integer, whose Moshi adapter maps JSON null to null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalElements")
    override fun fromJson(reader: JsonReader): GetHistoryResponse? {
        reader.beginObject()
        var data: List<HistoryDto>? = null
        var totalElements: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = this.nullableListOfHistoryDtoAdapter.fromJson(reader)
                }
                1 -> {
                    totalElements = this.nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For example, {"totalElements":3} gives data = null and totalElements = 3.
        return GetHistoryResponse(
            data = data,
            totalElements = totalElements,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetHistoryResponse?) {
        // A null response can only be written through nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        // A null list goes to the writer as a null value. With serializeNulls off, which is the
        // writer's default, Moshi drops the "data" key instead of writing null.
        this.nullableListOfHistoryDtoAdapter.toJson(writer, value.data)
        writer.name("totalElements")
        this.nullableIntAdapter.toJson(writer, value.totalElements)
        writer.endObject()
    }

    override fun toString(): String =
        CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(GetHistoryResponse)", 40, "toString(...)")
}
