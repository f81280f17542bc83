/*
 * Reads and writes a QuickBookHistoryPaymentDto as a JSON object with fifteen keys: seven integers
 * and eight strings, all of which may be null. Two shared adapters, taken from the Moshi instance
 * at construction, handle each individual value. toJson writes the keys in a fixed order. fromJson
 * gathers whatever keys appear into local variables and then builds the DTO in a single
 * constructor call. The options table and the numbered branches in fromJson are linked by
 * position, so they must be changed together.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuickBookHistoryPaymentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuickBookHistoryPaymentDto>() {

    /**
     * Each name's position here is the number selectName returns in fromJson, from 0 for amount to
     * 14 for uuid. Inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "appliedDiscountAmount", "convenienceFee", "couponCode", "entityId",
        "entityType", "id", "mdrFee", "mdrPaidBy", "paymentMethod", "paymentMethodName", "paymentStatus",
        "refNumber", "totalAmount", "uuid"
    )

    /**
     * Shared by all seven integer fields. Asking for the boxed Int type lets a JSON null come back
     * as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")

    /**
     * Shared by all eight string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "couponCode")

    /**
     * The 48 is only the builder's starting capacity; the resulting text is fixed.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("QuickBookHistoryPaymentDto").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: QuickBookHistoryPaymentDto?) {
        // A null DTO is rejected rather than written as JSON null; a caller that needs null output
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableIntAdapter.toJson(writer, value_.amount)
        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, value_.appliedDiscountAmount)
        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, value_.convenienceFee)
        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.name("entityId")
        nullableIntAdapter.toJson(writer, value_.entityId)
        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value_.entityType)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("mdrFee")
        nullableIntAdapter.toJson(writer, value_.mdrFee)
        writer.name("mdrPaidBy")
        nullableStringAdapter.toJson(writer, value_.mdrPaidBy)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paymentMethodName")
        nullableStringAdapter.toJson(writer, value_.paymentMethodName)
        writer.name("paymentStatus")
        nullableStringAdapter.toJson(writer, value_.paymentStatus)
        writer.name("refNumber")
        nullableStringAdapter.toJson(writer, value_.refNumber)
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, value_.totalAmount)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    /**
     * Every field starts as null, so a missing key or an explicit JSON null both leave that
     * property null, and no key is required. If a key repeats, the later value overwrites the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader): QuickBookHistoryPaymentDto {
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
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index in options. Otherwise
            // it returns -1 and leaves the name unread. For example, {"amount":5,"extra":1} sets
            // amount to 5 through branch 0, and "extra" goes to -1.
            when (reader.selectName(options)) {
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
                -1 -> {
                    // Unknown name: skip both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so an enclosing reader continues after this object.
        reader.endObject()
        // Named arguments tie each local to its property by name rather than by position.
        return QuickBookHistoryPaymentDto(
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
}
