/*
 * Converts MissionListDto to and from JSON objects with Moshi's streaming reader and writer. The
 * constructor gets a nullable String adapter and a nullable Int adapter from the given Moshi, and
 * both directions pass each field's value through one of these two. Reading matches each key to
 * its index in a fixed options table, so the order of that table must match the when branches.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MissionListDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MissionListDto>() {
  /**
   * fromJson switches on indices 0 to 5 of this list, so reordering it without reordering the
   * branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expiredAt",
      "iconImageUrl", "id", "loyaltyStatus", "timePeriod", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "expiredAt")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(MissionListDto)") }

  /**
   * Each local starts as null and changes only when its key appears. A missing key therefore stays
   * null, and a repeated key keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): MissionListDto {
    var expiredAt: String? = null
    var iconImageUrl: String? = null
    var id: Int? = null
    var loyaltyStatus: String? = null
    var timePeriod: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> expiredAt = nullableStringAdapter.fromJson(reader)
        1 -> iconImageUrl = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableIntAdapter.fromJson(reader)
        3 -> loyaltyStatus = nullableStringAdapter.fromJson(reader)
        4 -> timePeriod = nullableIntAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also drops a nested object or array whole, which leaves the reader
          // positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MissionListDto(
        expiredAt = expiredAt,
        iconImageUrl = iconImageUrl,
        id = id,
        loyaltyStatus = loyaltyStatus,
        timePeriod = timePeriod,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value: MissionListDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiredAt")
    nullableStringAdapter.toJson(writer, value.expiredAt)
    writer.name("iconImageUrl")
    nullableStringAdapter.toJson(writer, value.iconImageUrl)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("loyaltyStatus")
    nullableStringAdapter.toJson(writer, value.loyaltyStatus)
    writer.name("timePeriod")
    nullableIntAdapter.toJson(writer, value.timePeriod)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
