/*
 * Converts LoyaltyDetailDto to and from a JSON object by hand, matching the four keys by their
 * position in a shared options table. Reading collects each known key into a local variable, skips
 * unknown keys and builds the object at the end. Writing emits the same four keys in a fixed
 * order. Two shared nullable adapters handle all the String and Int values.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LoyaltyDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyDetailDto>() {
  /**
   * These positions are the numbers that the when in fromJson branches on, so reordering the keys
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionCategory", "activityCounter", "minimumActivities", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "actionCategory")
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "activityCounter")

  override fun fromJson(reader: JsonReader): LoyaltyDetailDto {
    var actionCategory: String? = null
    var activityCounter: Int? = null
    var minimumActivities: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actionCategory = nullableStringAdapter.fromJson(reader)
        // Both counters share one Int adapter, and a number that is not a whole Int makes it
        // throw.
        1 -> activityCounter = nullableIntAdapter.fromJson(reader)
        2 -> minimumActivities = nullableIntAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // A key that is absent stays null, and a key that is repeated in the object keeps its last
    // value.
    return LoyaltyDetailDto(
        actionCategory = actionCategory,
        activityCounter = activityCounter,
        minimumActivities = minimumActivities,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyDetailDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionCategory")
    nullableStringAdapter.toJson(writer, value_.actionCategory)
    writer.name("activityCounter")
    nullableIntAdapter.toJson(writer, value_.activityCounter)
    writer.name("minimumActivities")
    nullableIntAdapter.toJson(writer, value_.minimumActivities)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(LoyaltyDetailDto)") }
}
