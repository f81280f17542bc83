/*
 * Maps MissionHistoryListDto to and from a JSON object with six keys. fromJson matches each name
 * against the options table, sends its value through the shared String or Int adapter into a local
 * variable, and builds the data class once the object closes. toJson writes the same six names in
 * the order of the table.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MissionHistoryListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MissionHistoryListDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("endAt", "iconImageUrl", "id", "loyaltyId", "startAt", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "endAt")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  override fun fromJson(reader: JsonReader): MissionHistoryListDto {
    var endAt: String? = null
    var iconImageUrl: String? = null
    var id: Int? = null
    var loyaltyId: Int? = null
    var startAt: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Matching keys by index lets them appear in any order, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> endAt = nullableStringAdapter.fromJson(reader)
        1 -> iconImageUrl = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableIntAdapter.fromJson(reader)
        3 -> loyaltyId = nullableIntAdapter.fromJson(reader)
        4 -> startAt = nullableStringAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    return MissionHistoryListDto(
        endAt = endAt,
        iconImageUrl = iconImageUrl,
        id = id,
        loyaltyId = loyaltyId,
        startAt = startAt,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: MissionHistoryListDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even when its field is null. Whether such a name appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("endAt")
    nullableStringAdapter.toJson(writer, value_.endAt)
    writer.name("iconImageUrl")
    nullableStringAdapter.toJson(writer, value_.iconImageUrl)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("loyaltyId")
    nullableIntAdapter.toJson(writer, value_.loyaltyId)
    writer.name("startAt")
    nullableStringAdapter.toJson(writer, value_.startAt)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * The capacity of 43 equals the length of the label: 21 characters before the class name, 21 for
   * the name itself and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(MissionHistoryListDto)") }
}
