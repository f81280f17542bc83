/*
 * Converts GetMissionHistoryDetailsResponse to and from a JSON object with six keys, using Moshi's
 * streaming reader and writer. One Int? adapter handles the two number keys and one String?
 * adapter handles the four text keys; both are taken from the Moshi instance when the adapter is
 * built. Reading matches each key against the options table by position and keeps the value in a
 * local, so key order in the input does not matter. Writing emits the six keys in a fixed order.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetMissionHistoryDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetMissionHistoryDetailsResponse>() {
  /**
   * The order of this list sets the indices that selectName returns in fromJson, from 0 for
   * accomplishment to 5 for title. Reordering it without changing the when branches would put
   * values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accomplishment", "bannerImageUrl", "description",
      "iconImageUrl", "points", "title")

  /**
   * Shared by the two number keys, accomplishment and points. It is looked up through the boxed
   * Integer class, so the value type is Int?.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "accomplishment")

  /**
   * Shared by the four text keys: bannerImageUrl, description, iconImageUrl and title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bannerImageUrl")

  public override fun toString(): String =
      buildString(54) { append("GeneratedJsonAdapter(GetMissionHistoryDetailsResponse)") }

  /**
   * A key that is missing leaves its local null, and the constructor gets null for it. If a key
   * appears twice, the later value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): GetMissionHistoryDetailsResponse {
    var intValue: Int? = null
    var nullableStringValue: String? = null
    var nullableStringValue1: String? = null
    var nullableStringValue2: String? = null
    var intValue1: Int? = null
    var nullableStringValue4: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> intValue = nullableIntAdapter.fromJson(reader)
        1 -> nullableStringValue = nullableStringAdapter.fromJson(reader)
        2 -> nullableStringValue1 = nullableStringAdapter.fromJson(reader)
        3 -> nullableStringValue2 = nullableStringAdapter.fromJson(reader)
        4 -> intValue1 = nullableIntAdapter.fromJson(reader)
        5 -> nullableStringValue4 = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The arguments are positional, so they must follow the constructor order: accomplishment,
    // bannerImageUrl, description, iconImageUrl, points, title.
    return GetMissionHistoryDetailsResponse(
      intValue,
      nullableStringValue,
      nullableStringValue1,
      nullableStringValue2,
      intValue1,
      nullableStringValue4
    )
  }

  public override fun toJson(writer: JsonWriter, response: GetMissionHistoryDetailsResponse?):
      Unit {
    // A null response is rejected here, so callers that must write null wrap this adapter with
    // nullSafe().
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accomplishment")
    nullableIntAdapter.toJson(writer, response.accomplishment)

    writer.name("bannerImageUrl")
    nullableStringAdapter.toJson(writer, response.bannerImageUrl)

    writer.name("description")
    nullableStringAdapter.toJson(writer, response.description)

    writer.name("iconImageUrl")
    nullableStringAdapter.toJson(writer, response.iconImageUrl)

    writer.name("points")
    nullableIntAdapter.toJson(writer, response.points)

    writer.name("title")
    nullableStringAdapter.toJson(writer, response.title)

    writer.endObject()
  }
}
