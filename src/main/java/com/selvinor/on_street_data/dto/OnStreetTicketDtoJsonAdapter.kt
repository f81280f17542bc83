/*
 * Maps OnStreetTicketDto to and from a JSON object through Moshi's streaming reader and writer.
 * fromJson collects each recognised key into a nullable local, using the options index to pick the
 * target, and ignores everything else. Once the object closes, it passes the twelve locals to the
 * DTO constructor. toJson emits those twelve keys in the same order. A shared String adapter and a
 * shared Int adapter do all value conversion.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnStreetTicketDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OnStreetTicketDto>() {

    /**
     * selectName returns a name's index in this list, such as 8 for "locationId", and fromJson's
     * when branches rely on that exact numbering. Any change here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "vehicleId",
        "vehicleType",
        "vehiclePlateNumber",
        "accountId",
        "checkinTime",
        "checkoutTime",
        "ticketStatus",
        "locationId",
        "locationName",
        "locationSlotNumber",
        "ticketNumber",
    )

    /**
     * Eight of the ticket's fields, including checkinTime and checkoutTime, use this String
     * adapter, so timestamps stay as the raw JSON text with no date parsing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "uuid"
    )

    /**
     * Reused for vehicleId, accountId and locationId. A fractional or out-of-range number for any
     * of them makes reading throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "vehicleId"
    )

    /**
     * The capacity 39 equals the appended text's length (21 + 17 + 1), so there is no
     * reallocation.
     */
    override fun toString(): String =
        buildString(39) { append("GeneratedJsonAdapter(OnStreetTicketDto)") }

    /**
     * All locals default to null, so missing keys never fail. The DTO is built only after every
     * key has been read.
     */
    override fun fromJson(reader: JsonReader): OnStreetTicketDto {
        reader.beginObject()

        var uuid: String? = null
        var vehicleId: Int? = null
        var vehicleType: String? = null
        var vehiclePlateNumber: String? = null
        var accountId: Int? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var ticketStatus: String? = null
        var locationId: Int? = null
        var locationName: String? = null
        var locationSlotNumber: String? = null
        var ticketNumber: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped name first, then value, which keeps the reader
                    // positioned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a recognised key also leaves the field null. Because each branch
                // reassigns, a repeated key keeps its last value.
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> vehicleId = nullableIntAdapter.fromJson(reader)
                2 -> vehicleType = nullableStringAdapter.fromJson(reader)
                3 -> vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                4 -> accountId = nullableIntAdapter.fromJson(reader)
                5 -> checkinTime = nullableStringAdapter.fromJson(reader)
                6 -> checkoutTime = nullableStringAdapter.fromJson(reader)
                7 -> ticketStatus = nullableStringAdapter.fromJson(reader)
                8 -> locationId = nullableIntAdapter.fromJson(reader)
                9 -> locationName = nullableStringAdapter.fromJson(reader)
                10 -> locationSlotNumber = nullableStringAdapter.fromJson(reader)
                11 -> ticketNumber = nullableStringAdapter.fromJson(reader)
            }
        }

        // Closing the object before construction means a structural error surfaces before any DTO
        // is returned.
        reader.endObject()

        return OnStreetTicketDto(
            uuid = uuid,
            vehicleId = vehicleId,
            vehicleType = vehicleType,
            vehiclePlateNumber = vehiclePlateNumber,
            accountId = accountId,
            checkinTime = checkinTime,
            checkoutTime = checkoutTime,
            ticketStatus = ticketStatus,
            locationId = locationId,
            locationName = locationName,
            locationSlotNumber = locationSlotNumber,
            ticketNumber = ticketNumber,
        )
    }

    override fun toJson(writer: JsonWriter, dto: OnStreetTicketDto?) {
        // Throws on a null DTO rather than writing a JSON null. Wrapping the adapter with
        // nullSafe() handles null values.
        if (dto == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Every field is written in the same order as options, one name followed by its value.
        // Null fields may be omitted depending on the writer's serializeNulls setting.
        writer.beginObject()

        writer.name("uuid")
        nullableStringAdapter.toJson(writer, dto.uuid)

        writer.name("vehicleId")
        nullableIntAdapter.toJson(writer, dto.vehicleId)

        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, dto.vehicleType)

        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, dto.vehiclePlateNumber)

        writer.name("accountId")
        nullableIntAdapter.toJson(writer, dto.accountId)

        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, dto.checkinTime)

        writer.name("checkoutTime")
        nullableStringAdapter.toJson(writer, dto.checkoutTime)

        writer.name("ticketStatus")
        nullableStringAdapter.toJson(writer, dto.ticketStatus)

        writer.name("locationId")
        nullableIntAdapter.toJson(writer, dto.locationId)

        writer.name("locationName")
        nullableStringAdapter.toJson(writer, dto.locationName)

        writer.name("locationSlotNumber")
        nullableStringAdapter.toJson(writer, dto.locationSlotNumber)

        writer.name("ticketNumber")
        nullableStringAdapter.toJson(writer, dto.ticketNumber)

        writer.endObject()
    }
}
