/*
 * Reads and writes SsoUserResponse as a JSON object with Moshi. It matches the three keys by index
 * and hands the nested "data" object to whichever adapter the Moshi instance supplies for
 * SsoUserDataResponse. The sub-adapters are fetched once at construction and reused on every call.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SsoUserResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SsoUserResponse>() {
  /**
   * selectName returns indices 0 to 2 in this order, and they must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success", "type", "data")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Because this adapter is resolved through Moshi, nested parsing follows whatever adapter is
   * registered for SsoUserDataResponse. Errors inside "data" propagate out of fromJson uncaught.
   */
  private val nullableSsoUserDataResponseAdapter: JsonAdapter<SsoUserDataResponse?> =
      moshi.adapter(SsoUserDataResponse::class.java, emptySet(), "data")

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("SsoUserResponse").append(')')
  }

  /**
   * Absent keys stay null, so an empty object yields SsoUserResponse(null, null, null). A repeated
   * key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SsoUserResponse {
    var success: Boolean? = null
    var type: String? = null
    var `data`: SsoUserDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
          // Unknown name, skip it.
          reader.skipName()
           reader.skipValue()
         }

        0 -> {
          success = nullableBooleanAdapter.fromJson(reader)
         }

        1 -> {
          type = nullableStringAdapter.fromJson(reader)
         }

        2 -> {
          `data` = nullableSsoUserDataResponseAdapter.fromJson(reader)
         }
      }
     }
    reader.endObject()
    return SsoUserResponse(success, type, `data`)
  }

  override fun toJson(writer: JsonWriter, value_: SsoUserResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    nullableBooleanAdapter.toJson(writer, value_.success)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("data")
    nullableSsoUserDataResponseAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
