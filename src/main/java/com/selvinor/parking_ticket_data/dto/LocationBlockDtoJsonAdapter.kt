/*
 * Converts LocationBlockDto to and from a JSON object with twelve keys. Reading matches each key
 * against a fixed options table and sends the value to one of three shared delegate adapters by
 * type. It builds the DTO only after the closing brace. Writing emits the same keys in the same
 * order through the same delegates. The options list, the when branches and the constructor
 * arguments share one key order, so adding or moving a field means changing all three together.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LocationBlockDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocationBlockDto>() {
    /**
     * The position of each key here is the index selectName returns, so it decides which branch
     * and which constructor slot a value goes to.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "createdAt", "updatedAt",
        "name", "blockUniqueCode", "isActive", "closeTo", "blockImageUrl", "locationZoneId",
        "locationZoneName", "locationUniqueCode", "blockQRText"
    )

    /**
     * One boxed Int adapter serves both id and locationZoneId; javaObjectType asks for Integer so
     * the value can be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by all nine String fields, even though it carries only one field label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isActive")

    override fun toString(): String {
        // Capacity 38 is exactly the length of the literal (21 + 16 + 1 characters), so the
        // builder never grows.
        return StringBuilder(38).append("GeneratedJsonAdapter(LocationBlockDto)").toString()
    }

    override fun fromJson(jsonReader: JsonReader): LocationBlockDto {
        jsonReader.beginObject()
        // Every slot starts as null, so a key absent from the input leaves the matching property
        // null; no field is required.
        var nullableIntValue: Int? = null
        var nullableStringValue: String? = null
        var nullableStringValue2: String? = null
        var nullableStringValue3: String? = null
        var nullableStringValue4: String? = null
        var nullableBooleanValue: Boolean? = null
        var nullableStringValue5: String? = null
        var nullableStringValue6: String? = null
        var nullableIntValue2: Int? = null
        var nullableStringValue7: String? = null
        var nullableStringValue8: String? = null
        var nullableStringValue9: String? = null
        while (jsonReader.hasNext()) {
            // For example, the key isActive returns 5 and goes to nullableBooleanValue; a key that
            // appears twice keeps its last value.
            when (jsonReader.selectName(options)) {
                -1 -> {
                    // An unknown key returns -1, and both its name and value are skipped, so extra
                    // fields are ignored instead of failing.
                    jsonReader.skipName()
                    jsonReader.skipValue()
                }
                0 -> nullableIntValue = nullableIntAdapter.fromJson(jsonReader)
                1 -> nullableStringValue = nullableStringAdapter.fromJson(jsonReader)
                2 -> nullableStringValue2 = nullableStringAdapter.fromJson(jsonReader)
                3 -> nullableStringValue3 = nullableStringAdapter.fromJson(jsonReader)
                4 -> nullableStringValue4 = nullableStringAdapter.fromJson(jsonReader)
                5 -> nullableBooleanValue = nullableBooleanAdapter.fromJson(jsonReader)
                6 -> nullableStringValue5 = nullableStringAdapter.fromJson(jsonReader)
                7 -> nullableStringValue6 = nullableStringAdapter.fromJson(jsonReader)
                8 -> nullableIntValue2 = nullableIntAdapter.fromJson(jsonReader)
                9 -> nullableStringValue7 = nullableStringAdapter.fromJson(jsonReader)
                10 -> nullableStringValue8 = nullableStringAdapter.fromJson(jsonReader)
                11 -> nullableStringValue9 = nullableStringAdapter.fromJson(jsonReader)
            }
        }
        // Consumes the closing brace before the DTO is built.
        jsonReader.endObject()
        // The arguments follow the constructor order of LocationBlockDto, which matches the
        // options order.
        return LocationBlockDto(
            nullableIntValue,
            nullableStringValue,
            nullableStringValue2,
            nullableStringValue3,
            nullableStringValue4,
            nullableBooleanValue,
            nullableStringValue5,
            nullableStringValue6,
            nullableIntValue2,
            nullableStringValue7,
            nullableStringValue8,
            nullableStringValue9
        )
    }

    override fun toJson(jsonWriter: JsonWriter, locationBlockDto: LocationBlockDto?) {
        // A null DTO is rejected; callers that may pass null need the nullSafe wrapper named in
        // the message.
        if (locationBlockDto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the options order, each through the adapter for its type.
        jsonWriter.beginObject()
        jsonWriter.name("id")
        nullableIntAdapter.toJson(jsonWriter, locationBlockDto.id)
        jsonWriter.name("createdAt")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.createdAt)
        jsonWriter.name("updatedAt")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.updatedAt)
        jsonWriter.name("name")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.name)
        jsonWriter.name("blockUniqueCode")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.blockUniqueCode)
        jsonWriter.name("isActive")
        nullableBooleanAdapter.toJson(jsonWriter, locationBlockDto.isActive)
        jsonWriter.name("closeTo")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.closeTo)
        jsonWriter.name("blockImageUrl")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.blockImageUrl)
        jsonWriter.name("locationZoneId")
        nullableIntAdapter.toJson(jsonWriter, locationBlockDto.locationZoneId)
        jsonWriter.name("locationZoneName")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.locationZoneName)
        jsonWriter.name("locationUniqueCode")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.locationUniqueCode)
        jsonWriter.name("blockQRText")
        nullableStringAdapter.toJson(jsonWriter, locationBlockDto.blockQRText)
        jsonWriter.endObject()
    }
}
