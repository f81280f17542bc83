/*
 * Converts between JSON objects and Payment with Moshi over fifteen fixed keys, listed and written
 * in alphabetical order. fromJson reads each known key into a local and skips unknown keys
 * together with their values. It builds the Payment once the object is closed, and toJson writes
 * all fifteen fields back in that order. No field is required here, id included, so an empty
 * object {} reads as a Payment whose fields are all null. One nullable Int adapter and one
 * nullable String adapter are obtained once from Moshi and reused for every field.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class PaymentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Payment>() {
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Payment").append(')') }

  /**
   * selectName returns the index of a matched name, so this list and the numbered branches in
   * fromJson have to stay aligned; for example, refNumber is index 12.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount",
      "appliedDiscountAmount", "convenienceFee", "couponCode", "entityId", "entityType", "id",
      "mdrFee", "mdrPaidBy", "paymentMethod", "paymentMethodName", "paymentStatus", "refNumber",
      "totalAmount", "uuid")

  /**
   * Serves every Int field, id included; its result is stored without any null check.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "couponCode")

  /**
   * Unlike PaymentDtoJsonAdapter, there is no missing or null check, so no absent key and no null
   * value makes this method throw; a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): Payment {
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
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, nested arrays or objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each local passes straight through, so a key absent from the input and a key given as null
    // both produce null.
    return Payment(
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
        uuid = uuid
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Payment?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in the same alphabetical order as options; null values reach the writer,
    // which uses its serializeNulls setting to decide whether to emit them.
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
}
