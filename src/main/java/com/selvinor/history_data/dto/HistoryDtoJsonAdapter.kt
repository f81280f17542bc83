/*
 * Converts HistoryDto to and from JSON objects with Moshi, using one shared String adapter and one
 * shared Int adapter for all twelve fields. fromJson matches each name to its index in options,
 * stores the value in a local and clears that index's bit in mask0. When all twelve bits are
 * cleared it calls the primary constructor; otherwise it calls the defaults constructor through
 * reflection, found once and cached in constructorRef. toJson writes the twelve names in a fixed
 * order.
 */
package com.selvinor.history_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.dispatch.CameraStateUtil

/**
 * [JsonAdapter] for [HistoryDto].
 */
class HistoryDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryDto>() {
    /**
     * The order here sets the index that selectName returns, so it must match the when branches in
     * fromJson and the bit each branch clears: index n clears bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actionType", "checkinTime", "checkoutTime",
            "description", "entityType", "identifier", "locationName", "rating", "reviewId", "status",
            "totalFee", "createdFrom")

    /**
     * One adapter serves all nine String fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "actionType")

    /**
     * javaObjectType gives the boxed Integer, so rating, reviewId and totalFee can hold a JSON
     * null instead of needing a number.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "rating")

    @Volatile
    private var constructorRef: Constructor<HistoryDto>? = null

    override fun toString(): String = CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(HistoryDto)", 32, "toString(...)")

    /**
     * An absent field and a field given as JSON null both leave the local null; only mask0 tells
     * them apart.
     */
    override fun fromJson(reader: JsonReader): HistoryDto {
        var actionType: String? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var description: String? = null
        var entityType: String? = null
        var identifier: String? = null
        var locationName: String? = null
        var rating: Int? = null
        var reviewId: Int? = null
        var status: String? = null
        var totalFee: Int? = null
        var createdFrom: String? = null
        // Each field that is read clears its bit, so the defaults constructor knows which values were given.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the option index of the next name, or -1 for a name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    actionType = nullableStringAdapter.fromJson(reader)
                    // 0x1.inv() has every bit set but bit 0, so the and clears only bit 0. A
                    // repeated name overwrites the earlier value and clears a bit that is already
                    // clear.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    checkinTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    checkoutTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    entityType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    locationName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    reviewId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    totalFee = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    createdFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // the reader stays at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, so every field was read. If only rating
        // was missing, bit 7 (0x80) stays set and mask0 is -4096 + 128 = -3968, which takes the
        // reflective path.
        if (mask0 == -4096) {
            // All fields were present.
            return HistoryDto(
                actionType = actionType,
                checkinTime = checkinTime,
                checkoutTime = checkoutTime,
                description = description,
                entityType = entityType,
                identifier = identifier,
                locationName = locationName,
                rating = rating,
                reviewId = reviewId,
                status = status,
                totalFee = totalFee,
                createdFrom = createdFrom,
            )
        }
        // Parameters of the defaults constructor: the twelve field types in declared order, then
        // the primitive int mask, then the marker type. Any change to HistoryDto's fields must be
        // mirrored here.
        val localConstructor: Constructor<HistoryDto> = this.constructorRef
                ?: HistoryDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each bit still set in mask0 makes the constructor use the declared default for that
        // field and ignore the null passed here; the trailing null fills the marker slot. Errors
        // thrown inside the constructor arrive wrapped in InvocationTargetException.
        return localConstructor.newInstance(actionType, checkinTime, checkoutTime, description, entityType,
                identifier, locationName, rating, reviewId, status, totalFee, createdFrom, mask0, null)
    }

    /**
     * A null dto throws at once.
     */
    override fun toJson(writer: JsonWriter, dto: HistoryDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actionType")
        nullableStringAdapter.toJson(writer, dto.actionType)
        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, dto.checkinTime)
        writer.name("checkoutTime")
        nullableStringAdapter.toJson(writer, dto.checkoutTime)
        writer.name("description")
        nullableStringAdapter.toJson(writer, dto.description)
        writer.name("entityType")
        nullableStringAdapter.toJson(writer, dto.entityType)
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, dto.identifier)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, dto.locationName)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, dto.rating)
        writer.name("reviewId")
        nullableIntAdapter.toJson(writer, dto.reviewId)
        writer.name("status")
        nullableStringAdapter.toJson(writer, dto.status)
        writer.name("totalFee")
        nullableIntAdapter.toJson(writer, dto.totalFee)
        writer.name("createdFrom")
        nullableStringAdapter.toJson(writer, dto.createdFrom)
        writer.endObject()
    }
}
