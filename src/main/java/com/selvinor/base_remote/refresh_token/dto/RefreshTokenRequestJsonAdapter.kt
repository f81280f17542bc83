/*
 * Reads and writes RefreshTokenRequest as a two-field JSON object for Moshi, with one shared
 * string adapter handling both fields. toJson rejects only a null request and writes token then
 * refreshToken. fromJson accepts names in any order and ignores unknown ones.
 */
package com.selvinor.base_remote.refresh_token.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see RefreshTokenRequest
 */
class RefreshTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token",
      "refreshToken"
  )

  /**
   * This adapter is looked up once with the label token, but it is also used for refreshToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "token")

  override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenRequest)"

  override fun fromJson(reader: JsonReader): RefreshTokenRequest? {
    var token: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names absent from the JSON leave their field null in the result, and a repeated name keeps
      // its last value.
      when (reader.selectName(options)) {
      0 -> token = nullableStringAdapter.fromJson(reader)
      1 -> refreshToken = nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // The unknown name is still pending after selectName, so it is skipped along with its
        // value.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return RefreshTokenRequest(
        token = token,
        refreshToken = refreshToken
    )
  }
}
