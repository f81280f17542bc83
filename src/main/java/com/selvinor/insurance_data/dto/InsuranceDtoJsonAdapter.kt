/*
 * Maps InsuranceDto to and from a JSON object with six keys, sending the four text values through
 * one shared nullable String adapter and positionOrder and fee through a nullable Int adapter.
 * Reading takes keys in any order into locals, skips unknown ones together with their values, and
 * builds the DTO after endObject; writing emits the keys in options order.
 */
package com.selvinor.insurance_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsuranceDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InsuranceDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("benefitDetails", "iconUrl", "insuranceType",
      "name", "positionOrder", "fee")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "benefitDetails")

  /**
   * Moshi's Int reading accepts a number or numeric string only if it is an exact int, so
   * "positionOrder": 2.5 fails the read while "3" yields 3.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "positionOrder")

  override fun toJson(writer: JsonWriter, dto: InsuranceDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("benefitDetails")
    nullableStringAdapter.toJson(writer, dto.benefitDetails)
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, dto.iconUrl)
    writer.name("insuranceType")
    nullableStringAdapter.toJson(writer, dto.insuranceType)
    writer.name("name")
    nullableStringAdapter.toJson(writer, dto.name)
    writer.name("positionOrder")
    nullableIntAdapter.toJson(writer, dto.positionOrder)
    writer.name("fee")
    nullableIntAdapter.toJson(writer, dto.fee)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the appended text: 20 for GeneratedJsonAdapter, 12 for InsuranceDto,
   * plus two parentheses.
   */
  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(InsuranceDto)") }

  override fun fromJson(reader: JsonReader): InsuranceDto? {
    reader.beginObject()

    var _benefitDetails: String? = null
    var _iconUrl: String? = null
    var _insuranceType: String? = null
    var _name: String? = null
    var _positionOrder: Int? = null
    var _fee: Int? = null
    // A repeated key overwrites its local, so the last occurrence wins; a key that never appears
    // leaves its property null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _benefitDetails = nullableStringAdapter.fromJson(reader)
        1 -> _iconUrl = nullableStringAdapter.fromJson(reader)
        2 -> _insuranceType = nullableStringAdapter.fromJson(reader)
        3 -> _name = nullableStringAdapter.fromJson(reader)
        4 -> _positionOrder = nullableIntAdapter.fromJson(reader)
        5 -> _fee = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return InsuranceDto(benefitDetails = _benefitDetails, iconUrl = _iconUrl, insuranceType = _insuranceType,
        name = _name, positionOrder = _positionOrder, fee = _fee)
  }
}
