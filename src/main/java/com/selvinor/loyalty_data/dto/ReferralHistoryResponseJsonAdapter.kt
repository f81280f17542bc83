/*
 * Reads and writes ReferralHistoryResponse as a JSON object through Moshi's streaming API. The two
 * counts go through a nullable Int adapter. pageElements goes through a list adapter built for
 * List<ReferralHistoryDTO>, so Moshi parses each list item with its ReferralHistoryDTO adapter.
 * Unknown keys are skipped and missing keys stay null.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReferralHistoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReferralHistoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalPages", "totalElements",
      "pageElements")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalPages")

  /**
   * Types.newParameterizedType keeps the element type, which List::class.java alone loses to
   * erasure, so Moshi can choose the right adapter for the elements.
   */
  private val nullableListOfReferralHistoryDTOAdapter: JsonAdapter<List<ReferralHistoryDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReferralHistoryDTO::class.java),
      emptySet(), "pageElements")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(ReferralHistoryResponse)") }

  override fun fromJson(reader: JsonReader): ReferralHistoryResponse {
    var totalPages: Int? = null
    var totalElements: Int? = null
    var pageElements: List<ReferralHistoryDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> totalPages = nullableIntAdapter.fromJson(reader)
        1 -> totalElements = nullableIntAdapter.fromJson(reader)
        2 -> pageElements = nullableListOfReferralHistoryDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReferralHistoryResponse(
        totalPages = totalPages,
        totalElements = totalElements,
        pageElements = pageElements
    )
  }

  /**
   * All three names are always written, whatever their values.
   */
  override fun toJson(writer: JsonWriter, value: ReferralHistoryResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalPages")
    nullableIntAdapter.toJson(writer, value.totalPages)
    writer.name("totalElements")
    nullableIntAdapter.toJson(writer, value.totalElements)
    writer.name("pageElements")
    nullableListOfReferralHistoryDTOAdapter.toJson(writer, value.pageElements)
    writer.endObject()
  }
}
