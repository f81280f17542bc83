/*
 * Converts CouponDto objects to and from JSON objects with twenty keys for Moshi. One shared Int
 * adapter and one shared String adapter handle every field. options holds the key names in a fixed
 * order, and each name's position is a branch number in fromJson. fromJson collects each value
 * into a local, leaves absent keys null and builds the object after the closing brace. toJson
 * writes all twenty keys in that same order.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CouponDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CouponDto>() {
  /**
   * Each name's position is the index selectName returns, so index 0 is couponId and index 19 is
   * couponInfo. Inserting or reordering a name here shifts every branch in fromJson, so those
   * branches must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("couponId", "couponAccountId", "title",
      "couponCategory", "couponCode", "discountType", "discountAmount", "activatedAt", "expiredAt",
      "terms", "quantity", "redemptionQuantity", "intervalDay", "maximumDiscount", "maximumRedeem",
      "pointsValue", "imageUrl", "couponUrl", "couponSource", "couponInfo")

  /**
   * Int::class.javaObjectType requests the boxed Integer type so that null can pass through. This
   * one adapter serves all nine Int fields, and the name argument only labels the lookup.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "couponId")

  /**
   * Shared by all eleven String fields, including activatedAt and expiredAt, which stay raw
   * strings with no date parsing here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * A null object is rejected rather than written as JSON null, so callers that may pass null must
   * use nullSafe(). Null fields still go through writer.name and the adapter, so whether their key
   * appears depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CouponDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("couponId")
    nullableIntAdapter.toJson(writer, value_.couponId)
    writer.name("couponAccountId")
    nullableIntAdapter.toJson(writer, value_.couponAccountId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("couponCategory")
    nullableStringAdapter.toJson(writer, value_.couponCategory)
    writer.name("couponCode")
    nullableStringAdapter.toJson(writer, value_.couponCode)
    writer.name("discountType")
    nullableStringAdapter.toJson(writer, value_.discountType)
    writer.name("discountAmount")
    nullableIntAdapter.toJson(writer, value_.discountAmount)
    writer.name("activatedAt")
    nullableStringAdapter.toJson(writer, value_.activatedAt)
    writer.name("expiredAt")
    nullableStringAdapter.toJson(writer, value_.expiredAt)
    writer.name("terms")
    nullableStringAdapter.toJson(writer, value_.terms)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("redemptionQuantity")
    nullableIntAdapter.toJson(writer, value_.redemptionQuantity)
    writer.name("intervalDay")
    nullableIntAdapter.toJson(writer, value_.intervalDay)
    writer.name("maximumDiscount")
    nullableIntAdapter.toJson(writer, value_.maximumDiscount)
    writer.name("maximumRedeem")
    nullableIntAdapter.toJson(writer, value_.maximumRedeem)
    writer.name("pointsValue")
    nullableIntAdapter.toJson(writer, value_.pointsValue)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("couponUrl")
    nullableStringAdapter.toJson(writer, value_.couponUrl)
    writer.name("couponSource")
    nullableStringAdapter.toJson(writer, value_.couponSource)
    writer.name("couponInfo")
    nullableStringAdapter.toJson(writer, value_.couponInfo)
    writer.endObject()
  }

  /**
   * The capacity 31 is the label's exact length: 21 characters before the type name, 9 for
   * CouponDto and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CouponDto").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value, so the last one
   * wins. There is no required-key check, so an empty object {} gives a CouponDto whose twenty
   * fields are all null.
   */
  override fun fromJson(reader: JsonReader): CouponDto {
    var couponId: Int? = null
    var couponAccountId: Int? = null
    var title: String? = null
    var couponCategory: String? = null
    var couponCode: String? = null
    var discountType: String? = null
    var discountAmount: Int? = null
    var activatedAt: String? = null
    var expiredAt: String? = null
    var terms: String? = null
    var quantity: Int? = null
    var redemptionQuantity: Int? = null
    var intervalDay: Int? = null
    var maximumDiscount: Int? = null
    var maximumRedeem: Int? = null
    var pointsValue: Int? = null
    var imageUrl: String? = null
    var couponUrl: String? = null
    var couponSource: String? = null
    var couponInfo: String? = null
    reader.beginObject()
    // Loops until the object's closing brace. Each branch must consume exactly one value so that
    // the next hasNext call sees a name.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> couponId = nullableIntAdapter.fromJson(reader)
        1 -> couponAccountId = nullableIntAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> couponCategory = nullableStringAdapter.fromJson(reader)
        4 -> couponCode = nullableStringAdapter.fromJson(reader)
        5 -> discountType = nullableStringAdapter.fromJson(reader)
        6 -> discountAmount = nullableIntAdapter.fromJson(reader)
        7 -> activatedAt = nullableStringAdapter.fromJson(reader)
        8 -> expiredAt = nullableStringAdapter.fromJson(reader)
        9 -> terms = nullableStringAdapter.fromJson(reader)
        10 -> quantity = nullableIntAdapter.fromJson(reader)
        11 -> redemptionQuantity = nullableIntAdapter.fromJson(reader)
        12 -> intervalDay = nullableIntAdapter.fromJson(reader)
        13 -> maximumDiscount = nullableIntAdapter.fromJson(reader)
        14 -> maximumRedeem = nullableIntAdapter.fromJson(reader)
        15 -> pointsValue = nullableIntAdapter.fromJson(reader)
        16 -> imageUrl = nullableStringAdapter.fromJson(reader)
        17 -> couponUrl = nullableStringAdapter.fromJson(reader)
        18 -> couponSource = nullableStringAdapter.fromJson(reader)
        19 -> couponInfo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together drop both halves of the unknown entry, so a nested
          // object or array under an unknown key is skipped whole.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader sits on the next token, which matters when this
    // object is one element of a list.
    reader.endObject()
    return CouponDto(
        couponId = couponId,
        couponAccountId = couponAccountId,
        title = title,
        couponCategory = couponCategory,
        couponCode = couponCode,
        discountType = discountType,
        discountAmount = discountAmount,
        activatedAt = activatedAt,
        expiredAt = expiredAt,
        terms = terms,
        quantity = quantity,
        redemptionQuantity = redemptionQuantity,
        intervalDay = intervalDay,
        maximumDiscount = maximumDiscount,
        maximumRedeem = maximumRedeem,
        pointsValue = pointsValue,
        imageUrl = imageUrl,
        couponUrl = couponUrl,
        couponSource = couponSource,
        couponInfo = couponInfo
    )
  }
}
