/*
 * Reads and writes an AuthenticateRequest as a JSON object with three string keys, all handled by
 * one nullable String adapter. fromJson collects the values into locals, skips keys it does not
 * list, and builds the request once the object closes. toJson writes the three keys in options
 * order.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AuthenticateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthenticateRequest>() {
  /**
   * Indices 0, 1 and 2 here are the branch numbers in fromJson, so this list and the when branches
   * must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("username", "password", "referrerMemberId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "username")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AuthenticateRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AuthenticateRequest {
    var username: String? = null
    var password: String? = null
    var referrerMemberId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
      0 -> username = this.nullableStringAdapter.fromJson(reader)
      1 -> password = this.nullableStringAdapter.fromJson(reader)
      2 -> referrerMemberId = this.nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // Together with skipName, this discards an unknown key and its value, so extra fields sent
        // alongside the three known ones are ignored.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return AuthenticateRequest(
      username = username,
      password = password,
      referrerMemberId = referrerMemberId
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthenticateRequest?) {
    // Throws instead of writing null; wrap the adapter with nullSafe() to get nullable output.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    this.nullableStringAdapter.toJson(writer, `value`.username)
    writer.name("password")
    this.nullableStringAdapter.toJson(writer, `value`.password)
    writer.name("referrerMemberId")
    this.nullableStringAdapter.toJson(writer, `value`.referrerMemberId)
    writer.endObject()
  }
}
