/*
 * Converts between JSON objects and QuickBookHistoryDto with Moshi. fromJson walks the object's
 * keys and matches each against the options table. It decodes each value with one of three shared
 * delegate adapters into a local variable, then builds the DTO in one constructor call. toJson
 * writes the same 25 keys back in table order through those same delegates. The delegates are
 * looked up once in the constructor and no per-call state is kept in fields, so one instance can
 * serve repeated calls.
 */
package com.selvinor.quick_book_data.dto

import app.dispatch.CameraStateUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

/**
 * The Moshi instance is used only to look up the three delegates; the payments delegate relies on
 * whatever adapter that Moshi supplies for QuickBookHistoryPaymentDto.
 */
class QuickBookHistoryDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuickBookHistoryDto>() {

    /**
     * Each name's position is the index selectName returns, so this order must stay in step with
     * the when branches in fromJson. Inserting a key at position 5, for example, would send the
     * convenienceFee value into durationInMinutes and shift every later field the same way.
     */
    private val options: Options = Options.of(
        "actualCheckinTime",
        "actualCheckoutTime",
        "appliedDiscountAmount",
        "bookingCheckinTime",
        "bookingCheckoutTime",
        "convenienceFee",
        "durationInMinutes",
        "extensionFee",
        "id",
        "locationId",
        "locationName",
        "locationSlotNumber",
        "mdrFee",
        "payments",
        "penaltyFee",
        "quickbookFee",
        "quickbookStatus",
        "rating",
        "refundAmount",
        "reviewId",
        "totalAmount",
        "uuid",
        "vehiclePlateNumber",
        "platformFee",
        "actualPlatformFee",
    )

    /**
     * Shared by every String property, not only the one named here; the third argument only labels
     * the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "actualCheckinTime")
    /**
     * javaObjectType requests the boxed Integer adapter, which accepts JSON null. It reads through
     * nextInt, so a fractional or out-of-range number fails the whole parse.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "appliedDiscountAmount")
    /**
     * Built for List<QuickBookHistoryPaymentDto>; elements may come back null, and fromJson strips
     * them.
     */
    private val nullableListOfNullableQuickBookHistoryPaymentDtoAdapter: JsonAdapter<List<QuickBookHistoryPaymentDto?>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, QuickBookHistoryPaymentDto::class.java),
        emptySet(),
        "payments",
    )

    /**
     * Every property starts null, so a key that is missing or sent as JSON null leaves that
     * property null. If a key repeats, the last value wins. An empty object {} therefore yields a
     * DTO with all 25 fields null.
     */
    override fun fromJson(reader: JsonReader): QuickBookHistoryDto {
        var actualCheckinTime: String? = null
        var actualCheckoutTime: String? = null
        var appliedDiscountAmount: Int? = null
        var bookingCheckinTime: String? = null
        var bookingCheckoutTime: String? = null
        var convenienceFee: Int? = null
        var durationInMinutes: Int? = null
        var extensionFee: Int? = null
        var id: Int? = null
        var locationId: Int? = null
        var locationName: String? = null
        var locationSlotNumber: String? = null
        var mdrFee: Int? = null
        var payments: List<QuickBookHistoryPaymentDto?>? = null
        var penaltyFee: Int? = null
        var quickbookFee: Int? = null
        var quickbookStatus: String? = null
        var rating: Int? = null
        var refundAmount: Int? = null
        var reviewId: Int? = null
        var totalAmount: Int? = null
        var uuid: String? = null
        var vehiclePlateNumber: String? = null
        var platformFee: Int? = null
        var actualPlatformFee: Int? = null

        // Throws unless the next token opens an object, so a top-level JSON null cannot be read by
        // this adapter as it stands.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its index. On -1 the name is left
            // unconsumed, which is why skipName must run before skipValue drops the unknown
            // entry's value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> actualCheckinTime = nullableStringAdapter.fromJson(reader)
                1 -> actualCheckoutTime = nullableStringAdapter.fromJson(reader)
                2 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
                3 -> bookingCheckinTime = nullableStringAdapter.fromJson(reader)
                4 -> bookingCheckoutTime = nullableStringAdapter.fromJson(reader)
                5 -> convenienceFee = nullableIntAdapter.fromJson(reader)
                6 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
                7 -> extensionFee = nullableIntAdapter.fromJson(reader)
                8 -> id = nullableIntAdapter.fromJson(reader)
                9 -> locationId = nullableIntAdapter.fromJson(reader)
                10 -> locationName = nullableStringAdapter.fromJson(reader)
                11 -> locationSlotNumber = nullableStringAdapter.fromJson(reader)
                12 -> mdrFee = nullableIntAdapter.fromJson(reader)
                // A null or absent array leaves payments null; an empty array stays empty.
                13 -> payments = nullableListOfNullableQuickBookHistoryPaymentDtoAdapter.fromJson(reader)
                14 -> penaltyFee = nullableIntAdapter.fromJson(reader)
                15 -> quickbookFee = nullableIntAdapter.fromJson(reader)
                16 -> quickbookStatus = nullableStringAdapter.fromJson(reader)
                17 -> rating = nullableIntAdapter.fromJson(reader)
                18 -> refundAmount = nullableIntAdapter.fromJson(reader)
                19 -> reviewId = nullableIntAdapter.fromJson(reader)
                20 -> totalAmount = nullableIntAdapter.fromJson(reader)
                21 -> uuid = nullableStringAdapter.fromJson(reader)
                22 -> vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                23 -> platformFee = nullableIntAdapter.fromJson(reader)
                24 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader sits after this object, for instance when the
        // object is an element of an enclosing array.
        reader.endObject()

        // filterNotNull drops null array elements but keeps a null list null: [p1, null, p2]
        // becomes [p1, p2].
        return QuickBookHistoryDto(
            actualCheckinTime = actualCheckinTime,
            actualCheckoutTime = actualCheckoutTime,
            appliedDiscountAmount = appliedDiscountAmount,
            bookingCheckinTime = bookingCheckinTime,
            bookingCheckoutTime = bookingCheckoutTime,
            convenienceFee = convenienceFee,
            durationInMinutes = durationInMinutes,
            extensionFee = extensionFee,
            id = id,
            locationId = locationId,
            locationName = locationName,
            locationSlotNumber = locationSlotNumber,
            mdrFee = mdrFee,
            payments = payments?.filterNotNull(),
            penaltyFee = penaltyFee,
            quickbookFee = quickbookFee,
            quickbookStatus = quickbookStatus,
            rating = rating,
            refundAmount = refundAmount,
            reviewId = reviewId,
            totalAmount = totalAmount,
            uuid = uuid,
            vehiclePlateNumber = vehiclePlateNumber,
            platformFee = platformFee,
            actualPlatformFee = actualPlatformFee,
        )
    }

    /**
     * Writes all 25 names in the options order. A null property is still handed to its delegate,
     * and whether that name then appears with a null value depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, dto: QuickBookHistoryDto?) {
        // A null DTO is rejected rather than written as JSON null; callers that need that must
        // wrap the adapter with nullSafe().
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("actualCheckinTime")
        nullableStringAdapter.toJson(writer, dto.actualCheckinTime)
        writer.name("actualCheckoutTime")
        nullableStringAdapter.toJson(writer, dto.actualCheckoutTime)
        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, dto.appliedDiscountAmount)
        writer.name("bookingCheckinTime")
        nullableStringAdapter.toJson(writer, dto.bookingCheckinTime)
        writer.name("bookingCheckoutTime")
        nullableStringAdapter.toJson(writer, dto.bookingCheckoutTime)
        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, dto.convenienceFee)
        writer.name("durationInMinutes")
        nullableIntAdapter.toJson(writer, dto.durationInMinutes)
        writer.name("extensionFee")
        nullableIntAdapter.toJson(writer, dto.extensionFee)
        writer.name("id")
        nullableIntAdapter.toJson(writer, dto.id)
        writer.name("locationId")
        nullableIntAdapter.toJson(writer, dto.locationId)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, dto.locationName)
        writer.name("locationSlotNumber")
        nullableStringAdapter.toJson(writer, dto.locationSlotNumber)
        writer.name("mdrFee")
        nullableIntAdapter.toJson(writer, dto.mdrFee)
        writer.name("payments")
        nullableListOfNullableQuickBookHistoryPaymentDtoAdapter.toJson(writer, dto.payments)
        writer.name("penaltyFee")
        nullableIntAdapter.toJson(writer, dto.penaltyFee)
        writer.name("quickbookFee")
        nullableIntAdapter.toJson(writer, dto.quickbookFee)
        writer.name("quickbookStatus")
        nullableStringAdapter.toJson(writer, dto.quickbookStatus)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, dto.rating)
        writer.name("refundAmount")
        nullableIntAdapter.toJson(writer, dto.refundAmount)
        writer.name("reviewId")
        nullableIntAdapter.toJson(writer, dto.reviewId)
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, dto.totalAmount)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, dto.uuid)
        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, dto.vehiclePlateNumber)
        writer.name("platformFee")
        nullableIntAdapter.toJson(writer, dto.platformFee)
        writer.name("actualPlatformFee")
        nullableIntAdapter.toJson(writer, dto.actualPlatformFee)
        writer.endObject()
    }

    /**
     * Describes the adapter itself, not a DTO; the text comes from
     * CameraStateUtil.concatWithPadding with the literal and 41 passed as given.
     */
    override fun toString(): String {
        return CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(QuickBookHistoryDto)", 41, "toString(...)")
    }
}
