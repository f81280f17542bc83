package com.selvinor.loyalty_data.dto

import Me.JsonAdapter
import Me.JsonReader
import Me.JsonWriter
import Me.Moshi
import Me.Types
import Me.r_2

/**
 * Adapter for GetRewardListResponse, which has a single optional key, pageElements.
 */
class GetRewardListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetRewardListResponse>() {
  private val options: r_2 = r_2.a("pageElements")

  private val nullableListOfRewardDtoAdapter: JsonAdapter<List<RewardDto>?> =
      moshi.adapter(Types.d(RewardDto::class.java), emptySet(), "pageElements")

  /**
   * The capacity 43 matches the text: 21 prefix characters, 21 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String =
      buildString(43) { append("GeneratedJsonAdapter(GetRewardListResponse)") }

  public override fun fromJson(reader: JsonReader): GetRewardListResponse {
    // Stays null when pageElements is absent, and the constructor accepts that null.
    var listValue: List<RewardDto>? = null
    reader.h()
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.j0()
          reader.m0()
        }
        // Index 0 matches the position of pageElements in options.
        0 -> listValue = nullableListOfRewardDtoAdapter.fromJson(reader)
      }
    }
    reader.k()
    return GetRewardListResponse(listValue)
  }

  public override fun toJson(writer: JsonWriter, response: GetRewardListResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.C("pageElements")
    nullableListOfRewardDtoAdapter.toJson(writer, response.pageElements)

    writer.r()
  }
}
