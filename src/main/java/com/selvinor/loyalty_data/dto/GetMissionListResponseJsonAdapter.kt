/*
 * Reads and writes GetMissionListResponse as a JSON object with the single key pageElements. The
 * list is passed to an adapter that Moshi builds for List<MissionListDto>, so this class only
 * handles the outer object and skips any other keys.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetMissionListResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetMissionListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageElements")

  /**
   * The element type MissionListDto is kept in the parameterized type, so Moshi can pick the
   * adapter for each list item.
   */
  private val nullableListOfMissionListDtoAdapter: JsonAdapter<List<MissionListDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MissionListDto::class.java), emptySet(), "pageElements")

  public override fun toString(): String =
      buildString(44) { append("GeneratedJsonAdapter(GetMissionListResponse)") }

  /**
   * For the input {"pageElements":null} or {} the result is GetMissionListResponse(null). An
   * unknown key such as "total" is skipped.
   */
  public override fun fromJson(reader: JsonReader): GetMissionListResponse {
    var listValue: List<MissionListDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> listValue = nullableListOfMissionListDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetMissionListResponse(listValue)
  }

  /**
   * The writer always gets the pageElements name, and the list adapter then writes the array or
   * null.
   */
  public override fun toJson(writer: JsonWriter, response: GetMissionListResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageElements")
    nullableListOfMissionListDtoAdapter.toJson(writer, response.pageElements)

    writer.endObject()
  }
}
