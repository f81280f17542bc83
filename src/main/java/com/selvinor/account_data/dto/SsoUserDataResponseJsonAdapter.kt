/*
 * Converts SsoUserDataResponse to and from a JSON object with Moshi. fromJson walks the object's
 * keys once, matches each against options, and sends the value to the string or Int adapter for
 * that slot. toJson writes the ten keys in a fixed order. Both sub-adapters are fetched from the
 * Moshi instance once, at construction, and reused on every call.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SsoUserDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SsoUserDataResponse>() {
  /**
   * The key order here fixes the index that selectName returns, so it must stay aligned with the
   * when branches in fromJson: "memberId" is 0 and "refreshToken" is 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "memberId", "authorizationToken", "ssoState", "timestamp", "statusCode", "status", "title",
      "userMessage", "developerMessage", "refreshToken")

  /**
   * One String? adapter serves all eight string fields, and the Int adapter below serves both
   * statusCode and status.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "memberId")

  /**
   * javaObjectType asks for the boxed Integer type so that a null value can be carried.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "statusCode")

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("SsoUserDataResponse").append(')')
  }

  /**
   * A key missing from the input leaves its local at null. A repeated key keeps its last value,
   * since each branch simply reassigns.
   */
  override fun fromJson(reader: JsonReader): SsoUserDataResponse {
    var memberId: String? = null
    var authorizationToken: String? = null
    var ssoState: String? = null
    var timestamp: String? = null
    var statusCode: Int? = null
    var status: Int? = null
    var title: String? = null
    var userMessage: String? = null
    var developerMessage: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
          // Unknown name, skip it.
          reader.skipName()
           reader.skipValue()
         }

        0 -> {
          memberId = nullableStringAdapter.fromJson(reader)
         }

        1 -> {
          authorizationToken = nullableStringAdapter.fromJson(reader)
         }

        2 -> {
          ssoState = nullableStringAdapter.fromJson(reader)
         }

        3 -> {
          timestamp = nullableStringAdapter.fromJson(reader)
         }

        4 -> {
          statusCode = nullableIntAdapter.fromJson(reader)
         }

        5 -> {
          status = nullableIntAdapter.fromJson(reader)
         }

        6 -> {
          title = nullableStringAdapter.fromJson(reader)
         }

        7 -> {
          userMessage = nullableStringAdapter.fromJson(reader)
         }

        8 -> {
          developerMessage = nullableStringAdapter.fromJson(reader)
         }

        9 -> {
          refreshToken = nullableStringAdapter.fromJson(reader)
         }
      }
     }
    // The result is built only after the closing brace is consumed, so a truncated object throws
    // here instead of returning partial data.
    reader.endObject()
    return SsoUserDataResponse(memberId, authorizationToken, ssoState, timestamp, statusCode,
        status, title, userMessage, developerMessage, refreshToken)
  }

  /**
   * Writes all ten names in the same order as options. Whether null-valued entries appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SsoUserDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("memberId")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("authorizationToken")
    nullableStringAdapter.toJson(writer, value_.authorizationToken)
    writer.name("ssoState")
    nullableStringAdapter.toJson(writer, value_.ssoState)
    writer.name("timestamp")
    nullableStringAdapter.toJson(writer, value_.timestamp)
    writer.name("statusCode")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("userMessage")
    nullableStringAdapter.toJson(writer, value_.userMessage)
    writer.name("developerMessage")
    nullableStringAdapter.toJson(writer, value_.developerMessage)
    writer.name("refreshToken")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
