/*
 * Maps QuickBookSlotDto to and from a JSON object through Moshi's streaming API. One options table
 * and three type adapters, built once from the given Moshi, serve both directions. toJson writes
 * the nine keys in declared order, and fromJson fills locals in whatever order keys arrive, then
 * builds the DTO once at the end.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuickBookSlotDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickBookSlotDto>() {
    /**
     * Index 0 is id and index 8 is evPower, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "locationId", "locationZoneId", "slotNumber", "slotStatus", "isPublic",
        "isAssigned", "locationSlotType", "evPower"
    )
    /**
     * One boxed Int adapter covers id, locationId and locationZoneId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "slotNumber")
    /**
     * The boxed Boolean type lets isPublic and isAssigned come back null when the JSON holds null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPublic")
    override fun toJson(writer: JsonWriter, dto: QuickBookSlotDto?) {
        // The nullable parameter comes from JsonAdapter's signature; null is rejected here, so
        // nullable writes need nullSafe().
        if (dto == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // With the writer's serializeNulls off, Moshi drops a key whose value is null, so a slot
        // with no evPower yields no evPower key.
        writer.beginObject()
        writer.name("id"); nullableIntAdapter.toJson(writer, dto.id)
        writer.name("locationId"); nullableIntAdapter.toJson(writer, dto.locationId)
        writer.name("locationZoneId"); nullableIntAdapter.toJson(writer, dto.locationZoneId)
        writer.name("slotNumber"); nullableStringAdapter.toJson(writer, dto.slotNumber)
        writer.name("slotStatus"); nullableStringAdapter.toJson(writer, dto.slotStatus)
        writer.name("isPublic"); nullableBooleanAdapter.toJson(writer, dto.isPublic)
        writer.name("isAssigned"); nullableBooleanAdapter.toJson(writer, dto.isAssigned)
        writer.name("locationSlotType"); nullableStringAdapter.toJson(writer, dto.locationSlotType)
        writer.name("evPower"); nullableStringAdapter.toJson(writer, dto.evPower)
        writer.endObject()
    }
    override fun fromJson(reader: JsonReader): QuickBookSlotDto {
        // Locals stay null unless their key appears, so a missing key and an explicit JSON null
        // give the same result.
        var id: Int? = null; var locationId: Int? = null; var locationZoneId: Int? = null; var slotNumber: String? = null
        var slotStatus: String? = null; var isPublic: Boolean? = null; var isAssigned: Boolean? = null
        var locationSlotType: String? = null; var evPower: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key returns -1, and both its name and its value are skipped, so extra
            // keys are ignored.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> locationId = nullableIntAdapter.fromJson(reader)
                2 -> locationZoneId = nullableIntAdapter.fromJson(reader)
                3 -> slotNumber = nullableStringAdapter.fromJson(reader)
                4 -> slotStatus = nullableStringAdapter.fromJson(reader)
                5 -> isPublic = nullableBooleanAdapter.fromJson(reader)
                6 -> isAssigned = nullableBooleanAdapter.fromJson(reader)
                7 -> locationSlotType = nullableStringAdapter.fromJson(reader)
                8 -> evPower = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Leaves the reader just past this object so that an enclosing array or object can
        // continue.
        reader.endObject()
        return QuickBookSlotDto(
            id = id, locationId = locationId, locationZoneId = locationZoneId, slotNumber = slotNumber,
            slotStatus = slotStatus, isPublic = isPublic, isAssigned = isAssigned,
            locationSlotType = locationSlotType, evPower = evPower
        )
    }
    override fun toString(): String = "GeneratedJsonAdapter(QuickBookSlotDto)"
}
