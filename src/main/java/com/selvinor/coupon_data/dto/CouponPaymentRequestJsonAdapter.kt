/*
 * Converts CouponPaymentRequest to and from a JSON object with nine keys. Shared Int and String
 * adapters serve every field. options fixes the key order whose indexes pick the branches in
 * fromJson, and toJson writes the keys in that same order. Absent or unknown keys never fail a
 * read: absent ones stay null and unknown ones are skipped.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponPaymentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponPaymentRequest>() {
  /**
   * This order differs from CouponDtoJsonAdapter's, with couponAccountId at index 0 and
   * maximumDiscount at 8. The when branches follow this list, not the class's property order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponAccountId", "couponId", "couponCode",
      "discountAmount", "discountType", "couponUrl", "couponSource", "couponInfo",
      "maximumDiscount")

  /**
   * Boxed Integer, so JSON null maps to null. It is used for the four Int fields: couponAccountId,
   * couponId, discountAmount and maximumDiscount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "couponAccountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "couponCode")

  /**
   * Throws on a null request instead of writing null, so wrap the adapter with nullSafe() wherever
   * null is possible.
   */
  override fun toJson(writer: JsonWriter, value_: CouponPaymentRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("couponAccountId")
    nullableIntAdapter.toJson(writer, value_.couponAccountId)
    writer.name("couponId")
    nullableIntAdapter.toJson(writer, value_.couponId)
    writer.name("couponCode")
    nullableStringAdapter.toJson(writer, value_.couponCode)
    writer.name("discountAmount")
    nullableIntAdapter.toJson(writer, value_.discountAmount)
    writer.name("discountType")
    nullableStringAdapter.toJson(writer, value_.discountType)
    writer.name("couponUrl")
    nullableStringAdapter.toJson(writer, value_.couponUrl)
    writer.name("couponSource")
    nullableStringAdapter.toJson(writer, value_.couponSource)
    writer.name("couponInfo")
    nullableStringAdapter.toJson(writer, value_.couponInfo)
    writer.name("maximumDiscount")
    nullableIntAdapter.toJson(writer, value_.maximumDiscount)
    writer.endObject()
  }

  /**
   * 42 is the label's length: 21 fixed characters, 20 for CouponPaymentRequest and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CouponPaymentRequest").append(')') }

  /**
   * A key seen twice keeps its last value. A body such as {"couponId":5} yields a request with
   * couponId 5 and the other eight fields null.
   */
  override fun fromJson(reader: JsonReader): CouponPaymentRequest {
    var couponAccountId: Int? = null
    var couponId: Int? = null
    var couponCode: String? = null
    var discountAmount: Int? = null
    var discountType: String? = null
    var couponUrl: String? = null
    var couponSource: String? = null
    var couponInfo: String? = null
    var maximumDiscount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> couponAccountId = nullableIntAdapter.fromJson(reader)
        1 -> couponId = nullableIntAdapter.fromJson(reader)
        2 -> couponCode = nullableStringAdapter.fromJson(reader)
        3 -> discountAmount = nullableIntAdapter.fromJson(reader)
        4 -> discountType = nullableStringAdapter.fromJson(reader)
        5 -> couponUrl = nullableStringAdapter.fromJson(reader)
        6 -> couponSource = nullableStringAdapter.fromJson(reader)
        7 -> couponInfo = nullableStringAdapter.fromJson(reader)
        8 -> maximumDiscount = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CouponPaymentRequest(
        couponAccountId = couponAccountId,
        couponId = couponId,
        couponCode = couponCode,
        discountAmount = discountAmount,
        discountType = discountType,
        couponUrl = couponUrl,
        couponSource = couponSource,
        couponInfo = couponInfo,
        maximumDiscount = maximumDiscount
    )
  }
}
