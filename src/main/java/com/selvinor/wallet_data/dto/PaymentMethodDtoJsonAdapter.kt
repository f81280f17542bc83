/*
 * Reads and writes PaymentMethodDto as a flat JSON object of four optional strings, with a single
 * shared String adapter.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentMethodDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentMethodDto>() {
  /**
   * Indexes 0 to 3 here must stay aligned with the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("paymentMethod", "paymentMethodName", "imageWalletUrl", "iconWalletUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "paymentMethod")

  /**
   * Missing keys leave their local as null and unknown keys are skipped, so
   * {"paymentMethod":"a","other":1} yields paymentMethod "a" and three nulls.
   */
  public override fun fromJson(reader: JsonReader): PaymentMethodDto? {
    var paymentMethod: String? = null
    var paymentMethodName: String? = null
    var imageWalletUrl: String? = null
    var iconWalletUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key outside options returns -1 without being consumed, hence skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        1 -> paymentMethodName = nullableStringAdapter.fromJson(reader)
        2 -> imageWalletUrl = nullableStringAdapter.fromJson(reader)
        3 -> iconWalletUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Reads the closing brace only after every member has been read or skipped.
    reader.endObject()
    return PaymentMethodDto(
        paymentMethod = paymentMethod,
        paymentMethodName = paymentMethodName,
        imageWalletUrl = imageWalletUrl,
        iconWalletUrl = iconWalletUrl
    )
  }

  /**
   * Throws on a null root value instead of writing JSON null; the nullSafe wrapper handles that
   * case.
   */
  public override fun toJson(writer: JsonWriter, value: PaymentMethodDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value.paymentMethod)
    writer.name("paymentMethodName")
    nullableStringAdapter.toJson(writer, value.paymentMethodName)
    writer.name("imageWalletUrl")
    nullableStringAdapter.toJson(writer, value.imageWalletUrl)
    writer.name("iconWalletUrl")
    nullableStringAdapter.toJson(writer, value.iconWalletUrl)
    writer.endObject()
  }

  /**
   * 38 is the exact length of the fixed string.
   */
  public override fun toString(): String =
      buildString(38) { append("GeneratedJsonAdapter(PaymentMethodDto)") }
}
