/*
 * Reads and writes LoyaltyPointsHistoryDto as a JSON object with seven keys. One Int adapter
 * handles amount and id, and one String adapter handles the five text fields. fromJson walks the
 * object once and stores each recognised key in a local variable before building the data class,
 * so the keys may arrive in any order. toJson writes the keys in the order of the options table.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoyaltyPointsHistoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyPointsHistoryDto>()
    {
  /**
   * selectName returns an index into this list, for example 3 for id, and returns -1 for any name
   * that is not in it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "createdAt", "deletedAt", "id", "refEntityType", "shortDesc", "updatedAt")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createdAt")

  override fun fromJson(reader: JsonReader): LoyaltyPointsHistoryDto {
    var amount: Int? = null
    var createdAt: String? = null
    var deletedAt: String? = null
    var id: Int? = null
    var refEntityType: String? = null
    var shortDesc: String? = null
    var updatedAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> amount = nullableIntAdapter.fromJson(reader)
        1 -> createdAt = nullableStringAdapter.fromJson(reader)
        2 -> deletedAt = nullableStringAdapter.fromJson(reader)
        3 -> id = nullableIntAdapter.fromJson(reader)
        4 -> refEntityType = nullableStringAdapter.fromJson(reader)
        5 -> shortDesc = nullableStringAdapter.fromJson(reader)
        6 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key, so
          // extra server fields do not break parsing.
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    return LoyaltyPointsHistoryDto(
        amount = amount,
        createdAt = createdAt,
        deletedAt = deletedAt,
        id = id,
        refEntityType = refEntityType,
        shortDesc = shortDesc,
        updatedAt = updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyPointsHistoryDto?) {
    if (value_ == null) {
      // Null is rejected here. A caller that must write a null entry uses the nullSafe() wrapper,
      // which writes JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value_.amount)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value_.deletedAt)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("refEntityType")
    nullableStringAdapter.toJson(writer, value_.refEntityType)
    writer.name("shortDesc")
    nullableStringAdapter.toJson(writer, value_.shortDesc)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }

  /**
   * The capacity of 45 is exactly the length of the label (21 + 23 + 1 characters), so the builder
   * never resizes.
   */
  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(LoyaltyPointsHistoryDto)") }
}
