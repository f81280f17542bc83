/*
 * Converts between JSON objects and PaymentDto with Moshi over a fixed set of thirteen keys, read
 * and written in the same order. fromJson reads each key into a local, matching it by its index in
 * options. It builds the PaymentDto after endObject. id is the only required field: a JSON null
 * for it fails inside the loop, and an absent id fails at construction. Every other field may be
 * null or missing. The three value adapters are fetched once from the Moshi instance and shared by
 * all calls.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class PaymentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentDto>() {
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PaymentDto").append(')') }

  /**
   * The position of each name here is the number selectName returns for it, so the branches in
   * fromJson must keep the same order; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "updatedAt",
      "entityType", "entityId", "amount", "paymentMethod", "paymentStatus", "paymentMethodName",
      "totalAmount", "mdrFee", "appliedDiscountAmount", "paymentRefNumber")

  /**
   * Used only for id, whose constructor parameter is a non-null Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  /**
   * Shared by every nullable Int field, so a JSON null just leaves that field null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "entityId")

  public override fun fromJson(reader: JsonReader): PaymentDto {
    var id: Int? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var entityType: String? = null
    var entityId: Int? = null
    var amount: Int? = null
    var paymentMethod: String? = null
    var paymentStatus: String? = null
    var paymentMethodName: String? = null
    var totalAmount: Int? = null
    var mdrFee: Int? = null
    var appliedDiscountAmount: Int? = null
    var paymentRefNumber: String? = null
    // Each local starts null so an absent key stays null; if a key appears twice, the later value
    // overwrites the earlier one.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id is rejected here, before the rest of the object is read.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = nullableStringAdapter.fromJson(reader)
        2 -> updatedAt = nullableStringAdapter.fromJson(reader)
        3 -> entityType = nullableStringAdapter.fromJson(reader)
        4 -> entityId = nullableIntAdapter.fromJson(reader)
        5 -> amount = nullableIntAdapter.fromJson(reader)
        6 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        7 -> paymentStatus = nullableStringAdapter.fromJson(reader)
        8 -> paymentMethodName = nullableStringAdapter.fromJson(reader)
        9 -> totalAmount = nullableIntAdapter.fromJson(reader)
        10 -> mdrFee = nullableIntAdapter.fromJson(reader)
        11 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
        12 -> paymentRefNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // id is checked only now, so an object like {"amount":5} fails with missingProperty for id
    // after the whole object has been consumed.
    return PaymentDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt,
        updatedAt = updatedAt,
        entityType = entityType,
        entityId = entityId,
        amount = amount,
        paymentMethod = paymentMethod,
        paymentStatus = paymentStatus,
        paymentMethodName = paymentMethodName,
        totalAmount = totalAmount,
        mdrFee = mdrFee,
        appliedDiscountAmount = appliedDiscountAmount,
        paymentRefNumber = paymentRefNumber
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentDto?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are passed to the writer as nulls; whether they appear in the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("entityId")
    nullableIntAdapter.toJson(writer, value_.entityId)
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value_.amount)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.name("paymentStatus")
    nullableStringAdapter.toJson(writer, value_.paymentStatus)
    writer.name("paymentMethodName")
    nullableStringAdapter.toJson(writer, value_.paymentMethodName)
    writer.name("totalAmount")
    nullableIntAdapter.toJson(writer, value_.totalAmount)
    writer.name("mdrFee")
    nullableIntAdapter.toJson(writer, value_.mdrFee)
    writer.name("appliedDiscountAmount")
    nullableIntAdapter.toJson(writer, value_.appliedDiscountAmount)
    writer.name("paymentRefNumber")
    nullableStringAdapter.toJson(writer, value_.paymentRefNumber)
    writer.endObject()
  }
}
