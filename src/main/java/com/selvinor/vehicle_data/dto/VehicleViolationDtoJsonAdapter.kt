/*
 * Converts VehicleViolationDto to and from JSON, using one String adapter shared by all seven
 * fields. fromJson matches keys by their index in the name table, skips unknown keys and builds
 * the DTO after the closing brace. toJson writes the seven keys in table order.
 */
package com.selvinor.vehicle_data.dto

import app.dispatch.CameraStateUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VehicleViolationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleViolationDto>() {
    /**
     * Indices run from captureAt at 0 to violationDate at 6 and must stay aligned with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("captureAt", "etleStatus", "location",
            "selvinorStatus", "penaltyTypeEn", "penaltyTypeId", "violationDate")

    /**
     * Every field is a nullable String, so one null-safe adapter serves all seven; the trailing
     * name only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "captureAt")

    override fun toString(): String = CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(VehicleViolationDto)", 41, "toString(...)")

    /**
     * Missing keys and explicit JSON nulls both leave a field null. A repeated key keeps its last
     * value, so {"location":"A","location":"B"} yields location "B". An object or array where a
     * string is expected throws from the String adapter.
     */
    override fun fromJson(reader: JsonReader): VehicleViolationDto {
        var _name: Int = -1

        reader.beginObject()

        var captureAt: String? = null
        var etleStatus: String? = null
        var location: String? = null
        var selvinorStatus: String? = null
        var penaltyTypeEn: String? = null
        var penaltyTypeId: String? = null
        var violationDate: String? = null

        while (reader.hasNext()) {
            _name = reader.selectName(options)
            when (_name) {
                0 -> captureAt = nullableStringAdapter.fromJson(reader)
                1 -> etleStatus = nullableStringAdapter.fromJson(reader)
                2 -> location = nullableStringAdapter.fromJson(reader)
                3 -> selvinorStatus = nullableStringAdapter.fromJson(reader)
                4 -> penaltyTypeEn = nullableStringAdapter.fromJson(reader)
                5 -> penaltyTypeId = nullableStringAdapter.fromJson(reader)
                6 -> violationDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName runs first because selectName leaves an unmatched name unread;
                    // skipValue then drops the value along with any nested content.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return VehicleViolationDto(
            captureAt = captureAt,
            etleStatus = etleStatus,
            location = location,
            selvinorStatus = selvinorStatus,
            penaltyTypeEn = penaltyTypeEn,
            penaltyTypeId = penaltyTypeId,
            violationDate = violationDate
        )
    }

    /**
     * A null DTO throws. Otherwise each field is written under its key, and JsonWriter omits null
     * fields unless serializeNulls is set.
     */
    override fun toJson(writer: JsonWriter, dto_: VehicleViolationDto?) {
        if (dto_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("captureAt")
        nullableStringAdapter.toJson(writer, dto_.captureAt)

        writer.name("etleStatus")
        nullableStringAdapter.toJson(writer, dto_.etleStatus)

        writer.name("location")
        nullableStringAdapter.toJson(writer, dto_.location)

        writer.name("selvinorStatus")
        nullableStringAdapter.toJson(writer, dto_.selvinorStatus)

        writer.name("penaltyTypeEn")
        nullableStringAdapter.toJson(writer, dto_.penaltyTypeEn)

        writer.name("penaltyTypeId")
        nullableStringAdapter.toJson(writer, dto_.penaltyTypeId)

        writer.name("violationDate")
        nullableStringAdapter.toJson(writer, dto_.violationDate)

        writer.endObject()
    }
}
