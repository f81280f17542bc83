/*
 * Converts the quick-book price response between JSON and CalculateQuickBookPriceResponse by hand.
 * One Options table maps the twelve key names to indexes. fromJson walks the object and sends each
 * matched key to the shared Int adapter, or to the String adapter for discountType. toJson writes
 * all twelve keys back in the same order. Keys outside the table are skipped, so extra server
 * fields do not fail the read.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes CalculateQuickBookPriceResponse field by field. Every property is nullable, so a missing key
 * or a JSON null leaves that fee null.
 */
class CalculateQuickBookPriceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CalculateQuickBookPriceResponse>() {
  /**
   * The order of these names fixes the indexes that fromJson's when matches: 0 is quickbookFee, 4
   * is discountType, 11 is actualPlatformFee. Reordering or inserting a name here must be mirrored
   * there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quickbookFee", "extensionFee", "penaltyFee", "discountAmount", "discountType", "appliedDiscountAmount", "subTotalFee", "mdrFee", "convenienceFee", "totalFee", "platformFee", "actualPlatformFee")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, which can hand back null. This
   * one adapter serves all eleven Int fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "quickbookFee")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "discountType")

  override fun toString(): String = "GeneratedJsonAdapter(CalculateQuickBookPriceResponse)"

  /**
   * Each local starts null and is set only when its key is read. A repeated key overwrites the
   * earlier value, so the last one wins. For example, {"totalFee":5000,"x":1} yields totalFee
   * 5000, skips x, and leaves the other ten fees and discountType null.
   */
  override fun fromJson(reader: JsonReader): CalculateQuickBookPriceResponse {
    var quickbookFee: Int? = null
    var extensionFee: Int? = null
    var penaltyFee: Int? = null
    var discountAmount: Int? = null
    var discountType: String? = null
    var appliedDiscountAmount: Int? = null
    var subTotalFee: Int? = null
    var mdrFee: Int? = null
    var convenienceFee: Int? = null
    var totalFee: Int? = null
    var platformFee: Int? = null
    var actualPlatformFee: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> quickbookFee = nullableIntAdapter.fromJson(reader)
        1 -> extensionFee = nullableIntAdapter.fromJson(reader)
        2 -> penaltyFee = nullableIntAdapter.fromJson(reader)
        3 -> discountAmount = nullableIntAdapter.fromJson(reader)
        4 -> discountType = nullableStringAdapter.fromJson(reader)
        5 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
        6 -> subTotalFee = nullableIntAdapter.fromJson(reader)
        7 -> mdrFee = nullableIntAdapter.fromJson(reader)
        8 -> convenienceFee = nullableIntAdapter.fromJson(reader)
        9 -> totalFee = nullableIntAdapter.fromJson(reader)
        10 -> platformFee = nullableIntAdapter.fromJson(reader)
        11 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CalculateQuickBookPriceResponse(
      quickbookFee = quickbookFee,
      extensionFee = extensionFee,
      penaltyFee = penaltyFee,
      discountAmount = discountAmount,
      discountType = discountType,
      appliedDiscountAmount = appliedDiscountAmount,
      subTotalFee = subTotalFee,
      mdrFee = mdrFee,
      convenienceFee = convenienceFee,
      totalFee = totalFee,
      platformFee = platformFee,
      actualPlatformFee = actualPlatformFee,
    )
  }

  /**
   * A null value throws instead of writing anything. Every key is written even when its field is
   * null. Whether a null field appears as null or is dropped depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CalculateQuickBookPriceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quickbookFee")
    nullableIntAdapter.toJson(writer, value_.quickbookFee)
    writer.name("extensionFee")
    nullableIntAdapter.toJson(writer, value_.extensionFee)
    writer.name("penaltyFee")
    nullableIntAdapter.toJson(writer, value_.penaltyFee)
    writer.name("discountAmount")
    nullableIntAdapter.toJson(writer, value_.discountAmount)
    writer.name("discountType")
    nullableStringAdapter.toJson(writer, value_.discountType)
    writer.name("appliedDiscountAmount")
    nullableIntAdapter.toJson(writer, value_.appliedDiscountAmount)
    writer.name("subTotalFee")
    nullableIntAdapter.toJson(writer, value_.subTotalFee)
    writer.name("mdrFee")
    nullableIntAdapter.toJson(writer, value_.mdrFee)
    writer.name("convenienceFee")
    nullableIntAdapter.toJson(writer, value_.convenienceFee)
    writer.name("totalFee")
    nullableIntAdapter.toJson(writer, value_.totalFee)
    writer.name("platformFee")
    nullableIntAdapter.toJson(writer, value_.platformFee)
    writer.name("actualPlatformFee")
    nullableIntAdapter.toJson(writer, value_.actualPlatformFee)
    writer.endObject()
  }
}
