/*
 * Maps RefreshTokenResponse to and from a JSON object with the string fields token and
 * refreshToken for Moshi. fromJson loops over the object's names and matches them through options
 * to one shared string adapter. toJson writes both names even when values are null, and the
 * writer's serializeNulls setting decides whether they are omitted.
 */
package com.selvinor.base_remote.refresh_token.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see RefreshTokenResponse
 */
class RefreshTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenResponse>() {
  /**
   * This order sets the indices 0 and 1 used in the when of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token",
      "refreshToken"
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun toJson(writer: JsonWriter, value_: RefreshTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenResponse)"

  /**
   * Requires the reader to sit at an object start; an empty object gives a response with both
   * fields null.
   */
  override fun fromJson(reader: JsonReader): RefreshTokenResponse? {
    var token: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> token = nullableStringAdapter.fromJson(reader)
      1 -> refreshToken = nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // selectName leaves an unknown name in place, so skipName and skipValue both run before
        // the next hasNext.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return RefreshTokenResponse(
        token = token,
        refreshToken = refreshToken
    )
  }
}
