package com.selvinor.loyalty_data.dto

import Me.JsonAdapter
import Me.JsonReader
import Me.JsonWriter
import Me.Moshi
import Me.Types
import Me.r_2

/**
 * Adapter for GetMissionListHistoryResponse, which has a single optional key, pageElements.
 */
class GetMissionListHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetMissionListHistoryResponse>() {
  private val options: r_2 = r_2.a("pageElements")

  private val nullableListOfMissionHistoryListDtoAdapter: JsonAdapter<List<MissionHistoryListDto>?> =
      moshi.adapter(Types.d(MissionHistoryListDto::class.java), emptySet(), "pageElements")

  /**
   * The capacity 51 matches the text: 21 prefix characters, 29 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String =
      buildString(51) { append("GeneratedJsonAdapter(GetMissionListHistoryResponse)") }

  public override fun fromJson(reader: JsonReader): GetMissionListHistoryResponse {
    // Stays null when pageElements is absent, and the constructor accepts that null.
    var listValue: List<MissionHistoryListDto>? = null
    reader.h()
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.j0()
          reader.m0()
        }
        // Index 0 matches the position of pageElements in options.
        0 -> listValue = nullableListOfMissionHistoryListDtoAdapter.fromJson(reader)
      }
    }
    reader.k()
    return GetMissionListHistoryResponse(listValue)
  }

  public override fun toJson(writer: JsonWriter, response: GetMissionListHistoryResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.C("pageElements")
    nullableListOfMissionHistoryListDtoAdapter.toJson(writer, response.pageElements)

    writer.r()
  }
}
