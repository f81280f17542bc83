package com.selvinor.parking_ticket_data.dto

import Me.H_2
import Me.o
import Me.r_2
import Me.t_2
import Me.z_2

import Ne.f_2

/**
 * Maps PaymentDto to and from a JSON object. Only id is required; the other twelve keys may be
 * absent or null and then stay null.
 */
class PaymentDtoJsonAdapter(
  moshi: H_2
) : o<PaymentDto>() {
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PaymentDto").append(')') }

  /**
   * Each name's position here is the index matched in fromJson, so reordering or inserting a name
   * means renumbering the when branches.
   */
  private val options: r_2 = r_2.a("id", "createdAt", "updatedAt",
      "entityType", "entityId", "amount", "paymentMethod", "paymentStatus", "paymentMethodName",
      "totalAmount", "mdrFee", "appliedDiscountAmount", "paymentRefNumber")

  /**
   * id uses the primitive Int adapter because it is the one non-nullable property.
   */
  private val intAdapter: o<Int> = moshi.b(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: o<String?> =
      moshi.b(String::class.java, emptySet(), "createdAt")

  private val nullableIntAdapter: o<Int?> = moshi.b(Int::class.javaObjectType,
      emptySet(), "entityId")

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins. An empty object
   * fails on the missing id.
   */
  public override fun fromJson(reader: t_2): PaymentDto {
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
    reader.h()
    while (reader.s()) {
      when (reader.e0(options)) {
        // An id given as JSON null fails here, before the rest of the object is read.
        0 -> id = intAdapter.fromJson(reader) ?: throw f_2.j("id", "id", reader)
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
          reader.j0()
          reader.m0()
        }
      }
    }
    reader.k()
    // An id key that never appeared fails at this point instead.
    return PaymentDto(
        id = id ?: throw f_2.e("id", "id", reader),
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

  public override fun toJson(writer: z_2, value_: PaymentDto?): Unit {
    // This adapter rejects a null value itself, so nullable values must go through a null-safe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A key is passed to the writer for every property, in the same order as options, whichever
    // fields happen to be set.
    writer.h()
    writer.C("id")
    intAdapter.toJson(writer, value_.id)
    writer.C("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.C("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.C("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.C("entityId")
    nullableIntAdapter.toJson(writer, value_.entityId)
    writer.C("amount")
    nullableIntAdapter.toJson(writer, value_.amount)
    writer.C("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)
    writer.C("paymentStatus")
    nullableStringAdapter.toJson(writer, value_.paymentStatus)
    writer.C("paymentMethodName")
    nullableStringAdapter.toJson(writer, value_.paymentMethodName)
    writer.C("totalAmount")
    nullableIntAdapter.toJson(writer, value_.totalAmount)
    writer.C("mdrFee")
    nullableIntAdapter.toJson(writer, value_.mdrFee)
    writer.C("appliedDiscountAmount")
    nullableIntAdapter.toJson(writer, value_.appliedDiscountAmount)
    writer.C("paymentRefNumber")
    nullableStringAdapter.toJson(writer, value_.paymentRefNumber)
    writer.r()
  }
}
