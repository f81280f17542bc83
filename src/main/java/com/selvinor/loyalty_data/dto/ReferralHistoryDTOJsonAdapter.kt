/*
 * Reads and writes ReferralHistoryDTO as a JSON object, using one nullable String adapter from the
 * given Moshi for all four fields. fromJson maps each known key by its index in options, skips
 * unknown keys and leaves missing keys null. toJson always writes all four names in a fixed order.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralHistoryDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReferralHistoryDTO>() {
  /**
   * fromJson's branches expect positions 0 to 3 in this order, so the list and the branch numbers
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referralType", "accountName",
      "msisdn", "createdAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referralType")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(ReferralHistoryDTO)") }

  override fun fromJson(reader: JsonReader): ReferralHistoryDTO {
    var referralType: String? = null
    var accountName: String? = null
    var msisdn: String? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> referralType = nullableStringAdapter.fromJson(reader)
        1 -> accountName = nullableStringAdapter.fromJson(reader)
        2 -> msisdn = nullableStringAdapter.fromJson(reader)
        3 -> createdAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReferralHistoryDTO(
        referralType = referralType,
        accountName = accountName,
        msisdn = msisdn,
        createdAt = createdAt
    )
  }

  override fun toJson(writer: JsonWriter, value: ReferralHistoryDTO?) {
    // A null top-level value is rejected here, while null fields are handed on to the String
    // adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referralType")
    nullableStringAdapter.toJson(writer, value.referralType)
    writer.name("accountName")
    nullableStringAdapter.toJson(writer, value.accountName)
    writer.name("msisdn")
    nullableStringAdapter.toJson(writer, value.msisdn)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }
}
