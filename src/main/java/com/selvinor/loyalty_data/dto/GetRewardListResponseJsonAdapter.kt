/*
 * Reads and writes GetRewardListResponse as a JSON object whose only known key is pageElements.
 * The list of rewards is handled by an adapter that Moshi builds for List<RewardDto>, and every
 * other key is skipped with its value.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetRewardListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetRewardListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageElements")

  /**
   * Keeping RewardDto as the type argument lets Moshi convert each element as a RewardDto.
   */
  private val nullableListOfRewardDtoAdapter: JsonAdapter<List<RewardDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardDto::class.java), emptySet(), "pageElements")

  public override fun toString(): String =
      buildString(43) { append("GeneratedJsonAdapter(GetRewardListResponse)") }

  /**
   * Missing pageElements gives a null list. If the key repeats, the last array read wins.
   */
  public override fun fromJson(reader: JsonReader): GetRewardListResponse {
    var listValue: List<RewardDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> listValue = nullableListOfRewardDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetRewardListResponse(listValue)
  }

  /**
   * Rejects a null response, so wrap the adapter with nullSafe() where null must be written.
   */
  public override fun toJson(writer: JsonWriter, response: GetRewardListResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageElements")
    nullableListOfRewardDtoAdapter.toJson(writer, response.pageElements)

    writer.endObject()
  }
}
