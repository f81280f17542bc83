/*
 * Converts OnStreetPaymentHistoryDto to and from a JSON object with Moshi, with one nullable field
 * per JSON key. fromJson walks the object key by key, matches each name against the options table,
 * and fills local variables through two shared adapters, one for Int and one for String. Only
 * after the closing brace does it build the DTO. toJson writes the same fifteen keys back through
 * those adapters. The position of each name in options must match its branch number in fromJson.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnStreetPaymentHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OnStreetPaymentHistoryDto>() {

    /**
     * The position of each name is the index that selectName returns, so "couponCode" yields 3 and
     * fills couponCode. Reordering or inserting a name without renumbering the when branches sends
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "appliedDiscountAmount",
        "convenienceFee",
        "couponCode",
        "entityId",
        "entityType",
        "id",
        "mdrFee",
        "mdrPaidBy",
        "paymentMethod",
        "paymentMethodName",
        "paymentStatus",
        "refNumber",
        "totalAmount",
        "uuid",
    )

    /**
     * One Int adapter serves all seven integer fields, despite the "amount" label passed as the
     * field name. A JSON value that is not an integer within Int range makes it throw instead of
     * being dropped.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "amount"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "couponCode"
    )

    /**
     * The capacity 47 is exactly the length of the text appended (21 + 25 + 1 characters), so the
     * builder never grows.
     */
    override fun toString(): String =
        buildString(47) { append("GeneratedJsonAdapter(OnStreetPaymentHistoryDto)") }

    /**
     * Every field starts as null and keeps that value if its key is absent. A payload of only
     * {"id":7} gives a DTO with id 7 and fourteen nulls, so no key is required.
     */
    override fun fromJson(reader: JsonReader): OnStreetPaymentHistoryDto {
        reader.beginObject()

        var amount: Int? = null
        var appliedDiscountAmount: Int? = null
        var convenienceFee: Int? = null
        var couponCode: String? = null
        var entityId: Int? = null
        var entityType: String? = null
        var id: Int? = null
        var mdrFee: Int? = null
        var mdrPaidBy: String? = null
        var paymentMethod: String? = null
        var paymentMethodName: String? = null
        var paymentStatus: String? = null
        var refNumber: String? = null
        var totalAmount: Int? = null
        var uuid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 because the key is not in options. Both the name and
                    // its whole value, including any nested object or array, are consumed so the
                    // loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key appears twice, the later value overwrites the earlier one because each
                // branch simply reassigns.
                0 -> amount = nullableIntAdapter.fromJson(reader)
                1 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
                2 -> convenienceFee = nullableIntAdapter.fromJson(reader)
                3 -> couponCode = nullableStringAdapter.fromJson(reader)
                4 -> entityId = nullableIntAdapter.fromJson(reader)
                5 -> entityType = nullableStringAdapter.fromJson(reader)
                6 -> id = nullableIntAdapter.fromJson(reader)
                7 -> mdrFee = nullableIntAdapter.fromJson(reader)
                8 -> mdrPaidBy = nullableStringAdapter.fromJson(reader)
                9 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                10 -> paymentMethodName = nullableStringAdapter.fromJson(reader)
                11 -> paymentStatus = nullableStringAdapter.fromJson(reader)
                12 -> refNumber = nullableStringAdapter.fromJson(reader)
                13 -> totalAmount = nullableIntAdapter.fromJson(reader)
                14 -> uuid = nullableStringAdapter.fromJson(reader)
            }
        }

        // The object is closed before construction, so a malformed tail raises an error before any
        // DTO is returned.
        reader.endObject()

        return OnStreetPaymentHistoryDto(
            amount = amount,
            appliedDiscountAmount = appliedDiscountAmount,
            convenienceFee = convenienceFee,
            couponCode = couponCode,
            entityId = entityId,
            entityType = entityType,
            id = id,
            mdrFee = mdrFee,
            mdrPaidBy = mdrPaidBy,
            paymentMethod = paymentMethod,
            paymentMethodName = paymentMethodName,
            paymentStatus = paymentStatus,
            refNumber = refNumber,
            totalAmount = totalAmount,
            uuid = uuid,
        )
    }

    override fun toJson(writer: JsonWriter, dto: OnStreetPaymentHistoryDto?) {
        // A null DTO is rejected here. Callers that need to write null must wrap this adapter in
        // nullSafe().
        if (dto == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys are written in the same fixed order as options. Whether null fields appear as
        // "key": null or are omitted depends on the writer's serializeNulls setting.
        writer.beginObject()

        writer.name("amount")
        nullableIntAdapter.toJson(writer, dto.amount)

        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, dto.appliedDiscountAmount)

        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, dto.convenienceFee)

        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, dto.couponCode)

        writer.name("entityId")
        nullableIntAdapter.toJson(writer, dto.entityId)

        writer.name("entityType")
        nullableStringAdapter.toJson(writer, dto.entityType)

        writer.name("id")
        nullableIntAdapter.toJson(writer, dto.id)

        writer.name("mdrFee")
        nullableIntAdapter.toJson(writer, dto.mdrFee)

        writer.name("mdrPaidBy")
        nullableStringAdapter.toJson(writer, dto.mdrPaidBy)

        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, dto.paymentMethod)

        writer.name("paymentMethodName")
        nullableStringAdapter.toJson(writer, dto.paymentMethodName)

        writer.name("paymentStatus")
        nullableStringAdapter.toJson(writer, dto.paymentStatus)

        writer.name("refNumber")
        nullableStringAdapter.toJson(writer, dto.refNumber)

        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, dto.totalAmount)

        writer.name("uuid")
        nullableStringAdapter.toJson(writer, dto.uuid)

        writer.endObject()
    }
}
