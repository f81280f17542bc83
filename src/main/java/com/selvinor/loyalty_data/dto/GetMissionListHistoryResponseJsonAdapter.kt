/*
 * Reads and writes GetMissionListHistoryResponse as a JSON object whose only known key is
 * pageElements. The entries are converted by a list adapter that Moshi builds from the
 * parameterized type List<MissionHistoryListDto>, so each element goes through whatever adapter
 * Moshi holds for that DTO.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetMissionListHistoryResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetMissionListHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pageElements")

  /**
   * newParameterizedType keeps the element type, which a lookup by List::class alone would not
   * carry.
   */
  private val nullableListOfMissionHistoryListDtoAdapter: JsonAdapter<List<MissionHistoryListDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MissionHistoryListDto::class.java), emptySet(), "pageElements")

  public override fun toString(): String =
      buildString(51) { append("GeneratedJsonAdapter(GetMissionListHistoryResponse)") }

  /**
   * An object without pageElements gives a response whose list is null, not an empty list.
   */
  public override fun fromJson(reader: JsonReader): GetMissionListHistoryResponse {
    var listValue: List<MissionHistoryListDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> listValue = nullableListOfMissionHistoryListDtoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetMissionListHistoryResponse(listValue)
  }

  /**
   * Throws on a null response instead of writing a JSON null.
   */
  public override fun toJson(writer: JsonWriter, response: GetMissionListHistoryResponse?): Unit {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pageElements")
    nullableListOfMissionHistoryListDtoAdapter.toJson(writer, response.pageElements)

    writer.endObject()
  }
}
