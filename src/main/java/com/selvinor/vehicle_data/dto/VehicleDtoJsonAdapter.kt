/*
 * Converts VehicleDto to and from JSON objects through Moshi's streaming JsonReader and
 * JsonWriter. The constructor asks the supplied Moshi for one delegate adapter per value type, and
 * every field of that type reuses it. fromJson matches each key by its index in a fixed name
 * table, keeps the last value seen per key, and builds the DTO once the object is closed. toJson
 * writes the same 24 keys back in table order, so the table, the when branches and the write
 * sequence must change together.
 */
package com.selvinor.vehicle_data.dto

import app.dispatch.CameraStateUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VehicleDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleDto>() {
    /**
     * selectName returns the zero-based position of a key in this list, or -1 when the key is not
     * in it, so "accountId" is 0 and "uuid" is 23. Inserting or reordering a name shifts every
     * later index, and the when branches in fromJson must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId",
            "color",
            "colorCode",
            "createdAt",
            "defaultVehicle",
            "deletedAt",
            "deviceId",
            "id",
            "identificationImageUrls",
            "isVerified",
            "isValidData",
            "make",
            "model",
            "nickname",
            "plateNumber",
            "updatedAt",
            "vehicleType",
            "year",
            "isVehicleRegisteredInSmartTag",
            "skeletonNumber",
            "machineNumber",
            "status",
            "vehicleViolations",
            "uuid")

    /**
     * javaObjectType requests the boxed Integer adapter, which Moshi makes null-safe, so a JSON
     * null becomes a Kotlin null instead of failing as the primitive int adapter would. The
     * trailing name only labels the lookup, and the same adapter serves accountId, id and year.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "accountId")

    /**
     * One shared String adapter handles every text field, not just color.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "color")

    /**
     * The Boolean adapter is boxed for the same reason as the Int adapter: all four flag fields
     * may arrive as JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "defaultVehicle")

    /**
     * The parameterized List<String> type makes Moshi build a collection adapter that reads a JSON
     * array and passes each element to its String adapter.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "identificationImageUrls")

    /**
     * Each array element is read by the adapter Moshi resolves for VehicleViolationDto. Through
     * that class's JsonClass annotation, this is VehicleViolationDtoJsonAdapter in this package.
     */
    private val nullableListOfVehicleViolationDtoAdapter: JsonAdapter<List<VehicleViolationDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VehicleViolationDto::class.java),
            emptySet(), "vehicleViolations")

    override fun toString(): String = CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(VehicleDto)", 32, "toString(...)")

    /**
     * Keys that are missing and keys that hold JSON null both leave the matching field null, so no
     * field is ever required. When a key repeats, the later assignment wins:
     * {"id":7,"extra":1,"id":9} yields id 9, and "extra" is skipped. A value of the wrong JSON
     * shape, such as an array for year, throws from the delegate adapter.
     */
    override fun fromJson(reader: JsonReader): VehicleDto {
        var _name: Int = -1

        reader.beginObject()

        var accountId: Int? = null
        var color: String? = null
        var colorCode: String? = null
        var createdAt: String? = null
        var defaultVehicle: Boolean? = null
        var deletedAt: String? = null
        var deviceId: String? = null
        var id: Int? = null
        var identificationImageUrls: List<String>? = null
        var isVerified: Boolean? = null
        var isValidData: Boolean? = null
        var make: String? = null
        var model: String? = null
        var nickname: String? = null
        var plateNumber: String? = null
        var updatedAt: String? = null
        var vehicleType: String? = null
        var year: Int? = null
        var isVehicleRegisteredInSmartTag: Boolean? = null
        var skeletonNumber: String? = null
        var machineNumber: String? = null
        var status: String? = null
        var vehicleViolations: List<VehicleViolationDto>? = null
        var uuid: String? = null

        while (reader.hasNext()) {
            _name = reader.selectName(options)
            when (_name) {
                0 -> accountId = nullableIntAdapter.fromJson(reader)
                1 -> color = nullableStringAdapter.fromJson(reader)
                2 -> colorCode = nullableStringAdapter.fromJson(reader)
                3 -> createdAt = nullableStringAdapter.fromJson(reader)
                4 -> defaultVehicle = nullableBooleanAdapter.fromJson(reader)
                5 -> deletedAt = nullableStringAdapter.fromJson(reader)
                6 -> deviceId = nullableStringAdapter.fromJson(reader)
                7 -> id = nullableIntAdapter.fromJson(reader)
                8 -> identificationImageUrls = nullableListOfStringAdapter.fromJson(reader)
                9 -> isVerified = nullableBooleanAdapter.fromJson(reader)
                10 -> isValidData = nullableBooleanAdapter.fromJson(reader)
                11 -> make = nullableStringAdapter.fromJson(reader)
                12 -> model = nullableStringAdapter.fromJson(reader)
                13 -> nickname = nullableStringAdapter.fromJson(reader)
                14 -> plateNumber = nullableStringAdapter.fromJson(reader)
                15 -> updatedAt = nullableStringAdapter.fromJson(reader)
                16 -> vehicleType = nullableStringAdapter.fromJson(reader)
                17 -> year = nullableIntAdapter.fromJson(reader)
                18 -> isVehicleRegisteredInSmartTag = nullableBooleanAdapter.fromJson(reader)
                19 -> skeletonNumber = nullableStringAdapter.fromJson(reader)
                20 -> machineNumber = nullableStringAdapter.fromJson(reader)
                21 -> status = nullableStringAdapter.fromJson(reader)
                22 -> vehicleViolations = nullableListOfVehicleViolationDtoAdapter.fromJson(reader)
                23 -> uuid = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so skipName must run first.
                    // skipValue then discards the whole value, including any nested array or
                    // object.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace so that an enclosing reader, such as the list
        // adapter for violations, resumes at the next token.
        reader.endObject()

        return VehicleDto(
            accountId = accountId,
            color = color,
            colorCode = colorCode,
            createdAt = createdAt,
            defaultVehicle = defaultVehicle,
            deletedAt = deletedAt,
            deviceId = deviceId,
            id = id,
            identificationImageUrls = identificationImageUrls,
            isVerified = isVerified,
            isValidData = isValidData,
            make = make,
            model = model,
            nickname = nickname,
            plateNumber = plateNumber,
            updatedAt = updatedAt,
            vehicleType = vehicleType,
            year = year,
            isVehicleRegisteredInSmartTag = isVehicleRegisteredInSmartTag,
            skeletonNumber = skeletonNumber,
            machineNumber = machineNumber,
            status = status,
            vehicleViolations = vehicleViolations,
            uuid = uuid
        )
    }

    /**
     * Writes every property under its key, in the same order as the name table. A null property
     * goes through its nullable delegate as JSON null, and JsonWriter drops that value together
     * with its name unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, dto_: VehicleDto?) {
        // A null DTO is rejected rather than written; callers that need to emit null must use the
        // nullSafe() wrapper named in the message.
        if (dto_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accountId")
        nullableIntAdapter.toJson(writer, dto_.accountId)

        writer.name("color")
        nullableStringAdapter.toJson(writer, dto_.color)

        writer.name("colorCode")
        nullableStringAdapter.toJson(writer, dto_.colorCode)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, dto_.createdAt)

        writer.name("defaultVehicle")
        nullableBooleanAdapter.toJson(writer, dto_.defaultVehicle)

        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, dto_.deletedAt)

        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, dto_.deviceId)

        writer.name("id")
        nullableIntAdapter.toJson(writer, dto_.id)

        writer.name("identificationImageUrls")
        nullableListOfStringAdapter.toJson(writer, dto_.identificationImageUrls)

        writer.name("isVerified")
        nullableBooleanAdapter.toJson(writer, dto_.isVerified)

        writer.name("isValidData")
        nullableBooleanAdapter.toJson(writer, dto_.isValidData)

        writer.name("make")
        nullableStringAdapter.toJson(writer, dto_.make)

        writer.name("model")
        nullableStringAdapter.toJson(writer, dto_.model)

        writer.name("nickname")
        nullableStringAdapter.toJson(writer, dto_.nickname)

        writer.name("plateNumber")
        nullableStringAdapter.toJson(writer, dto_.plateNumber)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, dto_.updatedAt)

        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, dto_.vehicleType)

        writer.name("year")
        nullableIntAdapter.toJson(writer, dto_.year)

        writer.name("isVehicleRegisteredInSmartTag")
        nullableBooleanAdapter.toJson(writer, dto_.isVehicleRegisteredInSmartTag)

        writer.name("skeletonNumber")
        nullableStringAdapter.toJson(writer, dto_.skeletonNumber)

        writer.name("machineNumber")
        nullableStringAdapter.toJson(writer, dto_.machineNumber)

        writer.name("status")
        nullableStringAdapter.toJson(writer, dto_.status)

        writer.name("vehicleViolations")
        nullableListOfVehicleViolationDtoAdapter.toJson(writer, dto_.vehicleViolations)

        writer.name("uuid")
        nullableStringAdapter.toJson(writer, dto_.uuid)

        writer.endObject()
    }
}
