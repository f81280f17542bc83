/*
 * Turns a JSON object into an ErrorResponse and back for Moshi, which uses this class for the
 * @JsonClass-annotated ErrorResponse. fromJson matches each name through options and hands the
 * value to the int or string delegate. toJson always writes the four names in a fixed order.
 */
package com.selvinor.base_remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see ErrorResponse
 */
class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  /**
   * Positions here are the indices selectName returns, so they must match the when branches in
   * fromJson.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of(
      "statusCode",
      "userMessage",
      "title",
      "regenerateUrl"
  )

  @JvmField
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  /**
   * This one string adapter serves userMessage, title and regenerateUrl alike.
   */
  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userMessage")

  override fun fromJson(reader: JsonReader): ErrorResponse? {
    var statusCode: Int? = null
    var userMessage: String? = null
    var title: String? = null
    var regenerateUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that occurs twice is read twice and the later value wins, while absent names leave
      // their local null.
      when (reader.selectName(options)) {
      0 -> statusCode = nullableIntAdapter.fromJson(reader)
      1 -> userMessage = nullableStringAdapter.fromJson(reader)
      2 -> title = nullableStringAdapter.fromJson(reader)
      3 -> regenerateUrl = nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // selectName returns -1 without consuming the name, so both the name and its value must be
        // skipped.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return ErrorResponse(
        statusCode = statusCode,
        userMessage = userMessage,
        title = title,
        regenerateUrl = regenerateUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
    if (value_ == null) {
      // Only a null ErrorResponse is rejected; null fields go through the delegates, and the
      // writer's serializeNulls setting decides whether they appear.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("userMessage")
    nullableStringAdapter.toJson(writer, value_.userMessage)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("regenerateUrl")
    nullableStringAdapter.toJson(writer, value_.regenerateUrl)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ErrorResponse)"
}
