/*
 * Reads and writes GetRewardDetailsResponse as a JSON object with the one key reward. The nested
 * object is passed whole to the RewardDto adapter that Moshi provides, and any other key is
 * skipped.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetRewardDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetRewardDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reward")

  /**
   * Only the outer object is handled here; the fields of RewardDto are handled by this nested
   * adapter.
   */
  private val nullableRewardDtoAdapter: JsonAdapter<RewardDto?> =
      moshi.adapter(RewardDto::class.java, emptySet(), "reward")

  public override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(GetRewardDetailsResponse)") }

  /**
   * If reward is absent or null, the response holds a null reward.
   */
  public override fun fromJson(reader: JsonReader): GetRewardDetailsResponse {
    var rewardDtoValue: RewardDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> rewardDtoValue = nullableRewardDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetRewardDetailsResponse(rewardDtoValue)
  }

  public override fun toJson(writer: JsonWriter, response: GetRewardDetailsResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reward")
    nullableRewardDtoAdapter.toJson(writer, response.reward)

    writer.endObject()
  }
}
