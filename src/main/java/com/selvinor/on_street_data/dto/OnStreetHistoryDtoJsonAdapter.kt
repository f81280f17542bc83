/*
 * Converts between JSON objects and OnStreetHistoryDto using Moshi's streaming reader and writer.
 * Reading walks the object once and matches each key against a fixed name table to choose which
 * local variable to fill. It hands each value to a shared Int, String or payment-list adapter,
 * then builds the DTO after the object closes. Writing emits the same twenty-two keys in table
 * order through the same adapters. Those adapters are resolved from the Moshi instance once, at
 * construction, and reused on every call.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The suppression covers the cast of the payments list to the DTO's element type when the object
 * is built in fromJson.
 */
@Suppress("UNCHECKED_CAST")
class OnStreetHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OnStreetHistoryDto>() {

    /**
     * Each name's position in this table is the index selectName returns, so the order must match
     * the when branches in fromJson. For example, "id" sits at index 6 counting from zero and
     * "actualPlatformFee" at 21. A new key is appended here and given a branch with the next
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appliedDiscountAmount",
        "checkinTime",
        "checkoutTime",
        "convenienceFee",
        "durationInMinutes",
        "extensionFee",
        "id",
        "locationId",
        "locationName",
        "locationSlotNumber",
        "mdrFee",
        "onStreetFee",
        "payments",
        "rating",
        "refundAmount",
        "reviewId",
        "ticketNumber",
        "totalAmount",
        "uuid",
        "vehiclePlateNumber",
        "platformFee",
        "actualPlatformFee"
    )

    /**
     * javaObjectType requests the boxed Integer adapter, which Moshi returns null-safe, so a JSON
     * null reads as null. This one instance serves every Int field, and the name passed is just
     * the first field that uses it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "appliedDiscountAmount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "checkinTime")

    /**
     * Built for the parameterized type List<OnStreetPaymentHistoryDto>, so each element is read
     * and written by the payment DTO's own adapter from the same Moshi instance.
     */
    private val nullableListOfNullableOnStreetPaymentHistoryDtoAdapter:
            JsonAdapter<List<OnStreetPaymentHistoryDto?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OnStreetPaymentHistoryDto::class.java),
            emptySet(),
            "payments"
        )

    /**
     * The text "GeneratedJsonAdapter(OnStreetHistoryDto)" is exactly 40 characters, which matches
     * the builder's initial capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OnStreetHistoryDto").append(')')
    }

    override fun fromJson(reader: JsonReader): OnStreetHistoryDto? {
        // Every field starts as null, so a key missing from the input leaves that property null
        // instead of failing. If a key repeats, the later value overwrites the earlier one.
        var appliedDiscountAmount: Int? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var convenienceFee: Int? = null
        var durationInMinutes: Int? = null
        var extensionFee: Int? = null
        var id: Int? = null
        var locationId: Int? = null
        var locationName: String? = null
        var locationSlotNumber: String? = null
        var mdrFee: Int? = null
        var onStreetFee: Int? = null
        var payments: List<OnStreetPaymentHistoryDto?>? = null
        var rating: Int? = null
        var refundAmount: Int? = null
        var reviewId: Int? = null
        var ticketNumber: String? = null
        var totalAmount: Int? = null
        var uuid: String? = null
        var vehiclePlateNumber: String? = null
        var platformFee: Int? = null
        var actualPlatformFee: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known name and returns its table index, or returns -1 and
            // leaves the name unread.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys need both calls: skipName drops the unread name and skipValue
                    // drops its whole value, nested objects included, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
                1 -> checkinTime = nullableStringAdapter.fromJson(reader)
                2 -> checkoutTime = nullableStringAdapter.fromJson(reader)
                3 -> convenienceFee = nullableIntAdapter.fromJson(reader)
                4 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
                5 -> extensionFee = nullableIntAdapter.fromJson(reader)
                6 -> id = nullableIntAdapter.fromJson(reader)
                7 -> locationId = nullableIntAdapter.fromJson(reader)
                8 -> locationName = nullableStringAdapter.fromJson(reader)
                9 -> locationSlotNumber = nullableStringAdapter.fromJson(reader)
                10 -> mdrFee = nullableIntAdapter.fromJson(reader)
                11 -> onStreetFee = nullableIntAdapter.fromJson(reader)
                12 -> payments =
                    nullableListOfNullableOnStreetPaymentHistoryDtoAdapter.fromJson(reader)

                13 -> rating = nullableIntAdapter.fromJson(reader)
                14 -> refundAmount = nullableIntAdapter.fromJson(reader)
                15 -> reviewId = nullableIntAdapter.fromJson(reader)
                16 -> ticketNumber = nullableStringAdapter.fromJson(reader)
                17 -> totalAmount = nullableIntAdapter.fromJson(reader)
                18 -> uuid = nullableStringAdapter.fromJson(reader)
                19 -> vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                20 -> platformFee = nullableIntAdapter.fromJson(reader)
                21 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // The DTO is built only after endObject has checked that the object closed, so a truncated
        // object fails before any result is returned.
        return OnStreetHistoryDto(
            appliedDiscountAmount = appliedDiscountAmount,
            checkinTime = checkinTime,
            checkoutTime = checkoutTime,
            convenienceFee = convenienceFee,
            durationInMinutes = durationInMinutes,
            extensionFee = extensionFee,
            id = id,
            locationId = locationId,
            locationName = locationName,
            locationSlotNumber = locationSlotNumber,
            mdrFee = mdrFee,
            onStreetFee = onStreetFee,
            payments = payments as List<OnStreetPaymentHistoryDto>?,
            rating = rating,
            refundAmount = refundAmount,
            reviewId = reviewId,
            ticketNumber = ticketNumber,
            totalAmount = totalAmount,
            uuid = uuid,
            vehiclePlateNumber = vehiclePlateNumber,
            platformFee = platformFee,
            actualPlatformFee = actualPlatformFee
        )
    }

    /**
     * Every key is written in table order whatever its value. A null property goes out through the
     * delegate as a null value, so whether it shows as null or is dropped depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, dto: OnStreetHistoryDto?) {
        // A null DTO is refused with an exception; callers that must write null wrap this adapter
        // with nullSafe(), as the message says.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, dto.appliedDiscountAmount)
        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, dto.checkinTime)
        writer.name("checkoutTime")
        nullableStringAdapter.toJson(writer, dto.checkoutTime)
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
        writer.name("onStreetFee")
        nullableIntAdapter.toJson(writer, dto.onStreetFee)
        writer.name("payments")
        nullableListOfNullableOnStreetPaymentHistoryDtoAdapter.toJson(writer, dto.payments)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, dto.rating)
        writer.name("refundAmount")
        nullableIntAdapter.toJson(writer, dto.refundAmount)
        writer.name("reviewId")
        nullableIntAdapter.toJson(writer, dto.reviewId)
        writer.name("ticketNumber")
        nullableStringAdapter.toJson(writer, dto.ticketNumber)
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
}
