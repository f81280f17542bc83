/*
 * Converts GetTicketDetailItemResponse to and from a JSON object with Moshi, using two delegate
 * adapters built once at construction: one for the two integer fees and one for the five strings.
 * fromJson accepts keys in any order, skips unknown ones and builds the entry once the object
 * closes. Since every field is optional, a missing or null key just leaves that field null. toJson
 * writes all seven keys in the options order.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetTicketDetailItemResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetTicketDetailItemResponse>() {
    /**
     * The indices 0 to 6 returned by selectName map to the when branches in fromJson, so this
     * order must stay in step with them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ticketFee",
            "extensionFee",
            "uuid",
            "activityStatus",
            "activityType",
            "startAt",
            "endAt",
        )

    /**
     * The boxed Integer type lets ticketFee and extensionFee be read and written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "ticketFee")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Capacity 49 is 21 characters of prefix, 27 of the type name and 1 closing parenthesis.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
            append("GetTicketDetailItemResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetTicketDetailItemResponse {
        var ticketFee: Int? = null
        var extensionFee: Int? = null
        var uuid: String? = null
        var activityStatus: String? = null
        var activityType: String? = null
        var startAt: String? = null
        var endAt: String? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value. There are no required fields, so an empty
        // object yields an entry with all seven fields null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ticketFee = nullableIntAdapter.fromJson(reader)
                1 -> extensionFee = nullableIntAdapter.fromJson(reader)
                2 -> uuid = nullableStringAdapter.fromJson(reader)
                3 -> activityStatus = nullableStringAdapter.fromJson(reader)
                4 -> activityType = nullableStringAdapter.fromJson(reader)
                5 -> startAt = nullableStringAdapter.fromJson(reader)
                6 -> endAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched name is skipped together with its value, so the next hasNext
                    // call starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetTicketDetailItemResponse(
            ticketFee = ticketFee,
            extensionFee = extensionFee,
            uuid = uuid,
            activityStatus = activityStatus,
            activityType = activityType,
            startAt = startAt,
            endAt = endAt,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetTicketDetailItemResponse?,
    ) {
        // A null root value is rejected; callers that need null must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null or not, in options order, so output key order stays the same
        // for any input value.
        writer.beginObject()
        writer.name("ticketFee")
        nullableIntAdapter.toJson(writer, value_.ticketFee)
        writer.name("extensionFee")
        nullableIntAdapter.toJson(writer, value_.extensionFee)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("activityStatus")
        nullableStringAdapter.toJson(writer, value_.activityStatus)
        writer.name("activityType")
        nullableStringAdapter.toJson(writer, value_.activityType)
        writer.name("startAt")
        nullableStringAdapter.toJson(writer, value_.startAt)
        writer.name("endAt")
        nullableStringAdapter.toJson(writer, value_.endAt)
        writer.endObject()
    }
}
