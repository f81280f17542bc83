/*
 * Converts JSON objects to ZendeskErrorResponse and back for Moshi. fromJson matches each name
 * against options, reads the value with the int or string delegate, and skips anything else.
 * toJson writes both names in fixed order.
 */
package com.selvinor.base_remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ZendeskErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskErrorResponse>() {
  /**
   * Indices 0 and 1 here are what selectName returns for the branches in fromJson.
   */
  @JvmField
  val options: JsonReader.Options = JsonReader.Options.of(
      "statusCode",
      "userMessage"
  )

  @JvmField
  val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  @JvmField
  val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userMessage")

  override fun fromJson(reader: JsonReader): ZendeskErrorResponse? {
    var statusCode: Int? = null
    var userMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Missing names keep their null start value, and a repeated name overwrites the earlier one.
      when (reader.selectName(options)) {
      0 -> statusCode = nullableIntAdapter.fromJson(reader)
      1 -> userMessage = nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // The -1 case has not consumed the name, so the name and its value are both skipped to
        // reach the next entry.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return ZendeskErrorResponse(
        statusCode = statusCode,
        userMessage = userMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: ZendeskErrorResponse?) {
    if (value_ == null) {
      // A null field is still passed to its delegate; only a null object is refused here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("userMessage")
    nullableStringAdapter.toJson(writer, value_.userMessage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ZendeskErrorResponse)"
}
