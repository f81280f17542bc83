package com.selvinor.loyalty_data.dto

import Me.JsonAdapter
import Me.JsonReader
import Me.JsonWriter
import Me.Moshi
import Me.Types
import Me.r_2

/**
 * Adapter for GetMissionListResponse, which has a single optional key, pageElements.
 */
class GetMissionListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetMissionListResponse>() {
  private val options: r_2 = r_2.a("pageElements")

  private val nullableListOfMissionListDtoAdapter: JsonAdapter<List<MissionListDto>?> =
      moshi.adapter(Types.d(MissionListDto::class.java), emptySet(), "pageElements")

  /**
   * The capacity 44 matches the text: 21 prefix characters, 22 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String =
      buildString(44) { append("GeneratedJsonAdapter(GetMissionListResponse)") }

  public override fun fromJson(reader: JsonReader): GetMissionListResponse {
    // Stays null when pageElements is absent, and the constructor accepts that null.
    var listValue: List<MissionListDto>? = null
    reader.h()
    while (reader.s()) {
      when (reader.e0(options)) {
        -1 -> {
          reader.j0()
          reader.m0()
        }
        // Index 0 matches the position of pageElements in options.
        0 -> listValue = nullableListOfMissionListDtoAdapter.fromJson(reader)
      }
    }
    reader.k()
    return GetMissionListResponse(listValue)
  }

  public override fun toJson(writer: JsonWriter, response: GetMissionListResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.C("pageElements")
    nullableListOfMissionListDtoAdapter.toJson(writer, response.pageElements)

    writer.r()
  }
}
