/*
 * Converts EvChargingDto to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object once, matching keys through options and decoding each value with one shared nullable
 * string adapter, while a bit mask records which keys appeared. toJson writes all ten keys back in
 * a fixed order. When any key is missing, the instance is built through the Kotlin
 * default-argument constructor, which is found by reflection once and cached in constructorRef.
 */
package com.selvinor.ev_charging_data.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class EvChargingDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EvChargingDto>() {
    /**
     * Key order here fixes the index that selectName returns, and the when branches and mask bits
     * in fromJson depend on that index, so reordering one without the others mixes up fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "bookingCheckoutTime",
            "endTime",
            "energyUsedInKwh",
            "latestQuickbookChargingHistoryId",
            "locationName",
            "quickbookChargingHistoryStatus",
            "quickbookStatus",
            "quickbookUuid",
            "slotName",
            "startTime",
        )

    /**
     * One adapter serves all ten properties because each is String?; the field name passed is
     * bookingCheckoutTime even though the adapter is used for every field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "bookingCheckoutTime",
        )

    @Volatile
    private var constructorRef: Constructor<EvChargingDto>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(EvChargingDto)") }

    override fun fromJson(reader: JsonReader): EvChargingDto? {
        var bookingCheckoutTime: String? = null
        var endTime: String? = null
        var energyUsedInKwh: String? = null
        var latestQuickbookChargingHistoryId: String? = null
        var locationName: String? = null
        var quickbookChargingHistoryStatus: String? = null
        var quickbookStatus: String? = null
        var quickbookUuid: String? = null
        var slotName: String? = null
        var startTime: String? = null
        // All bits start set, and reading key i clears bit 1 shl i, so any set bit in the low ten
        // marks a property left to its default. A key present with a JSON null still clears its
        // bit, and a repeated key just overwrites the earlier value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects, are skipped rather
                    // than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookingCheckoutTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    endTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    energyUsedInKwh = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    latestQuickbookChargingHistoryId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    locationName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    quickbookChargingHistoryStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    quickbookStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    quickbookUuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    slotName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    startTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }

                else -> {}
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, meaning every key was present, so the
        // primary constructor can take all values directly. For example, JSON with only endTime
        // leaves mask at 0xfffffffd, so the else branch runs.
        return if (mask == 0xfffffc00.toInt()) {
            EvChargingDto(
                bookingCheckoutTime = bookingCheckoutTime,
                endTime = endTime,
                energyUsedInKwh = energyUsedInKwh,
                latestQuickbookChargingHistoryId = latestQuickbookChargingHistoryId,
                locationName = locationName,
                quickbookChargingHistoryStatus = quickbookChargingHistoryStatus,
                quickbookStatus = quickbookStatus,
                quickbookUuid = quickbookUuid,
                slotName = slotName,
                startTime = startTime,
            )
        } else {
            // Kotlin's default-argument constructor takes the ten values plus an Int mask and a
            // marker argument, and it applies the default for each set bit. In the example above,
            // bookingCheckoutTime and the eight other missing properties get null.
            val localConstructor: Constructor<EvChargingDto> =
                constructorRef ?: EvChargingDto::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // The trailing null fills the marker slot, and mask is passed as read, with its high
            // bits still set.
            localConstructor.newInstance(
                bookingCheckoutTime, endTime, energyUsedInKwh, latestQuickbookChargingHistoryId,
                locationName, quickbookChargingHistoryStatus, quickbookStatus, quickbookUuid,
                slotName, startTime, mask, null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EvChargingDto?,
    ) {
        // A null value cannot be written as an object here; wrapping the adapter with nullSafe
        // handles null before this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written whether or not its value is null; whether null values appear in the
        // output depends on the writer's serializeNulls setting.
        writer.name("bookingCheckoutTime")
        nullableStringAdapter.toJson(writer, value_.bookingCheckoutTime)
        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value_.endTime)
        writer.name("energyUsedInKwh")
        nullableStringAdapter.toJson(writer, value_.energyUsedInKwh)
        writer.name("latestQuickbookChargingHistoryId")
        nullableStringAdapter.toJson(writer, value_.latestQuickbookChargingHistoryId)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value_.locationName)
        writer.name("quickbookChargingHistoryStatus")
        nullableStringAdapter.toJson(writer, value_.quickbookChargingHistoryStatus)
        writer.name("quickbookStatus")
        nullableStringAdapter.toJson(writer, value_.quickbookStatus)
        writer.name("quickbookUuid")
        nullableStringAdapter.toJson(writer, value_.quickbookUuid)
        writer.name("slotName")
        nullableStringAdapter.toJson(writer, value_.slotName)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.endObject()
    }
}
