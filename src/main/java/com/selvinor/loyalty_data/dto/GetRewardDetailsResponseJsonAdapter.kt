package com.selvinor.loyalty_data.dto

import Me.JsonAdapter
import Me.JsonReader
import Me.JsonWriter
import Me.Moshi
import Me.r_2

/**
 * Adapter for GetRewardDetailsResponse, which has one optional key, reward.
 */
class GetRewardDetailsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetRewardDetailsResponse>() {
  private val options: r_2 = r_2.a("reward")

  private val nullableRewardDtoAdapter: JsonAdapter<RewardDto?> =
      moshi.adapter(RewardDto::class.java, emptySet(), "reward")

  /**
   * The capacity 46 matches the text: 21 prefix characters, 24 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(GetRewardDetailsResponse)") }

  public override fun fromJson(reader: JsonReader): GetRewardDetailsResponse {
    // Stays null when the reward key is absent.
    var rewardDtoValue: RewardDto? = null
    reader.h()
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.j0()
          reader.m0()
        }
        // Index 0 matches the position of reward in options.
        0 -> rewardDtoValue = nullableRewardDtoAdapter.fromJson(reader)
      }
    }
    reader.k()
    return GetRewardDetailsResponse(rewardDtoValue)
  }

  public override fun toJson(writer: JsonWriter, response: GetRewardDetailsResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.C("reward")
    nullableRewardDtoAdapter.toJson(writer, response.reward)

    writer.r()
  }
}
