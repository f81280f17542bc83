/*
 * Converts an AuthenticateResponse to and from JSON, using a String adapter for both token fields
 * and a boxed Boolean adapter for referralSuccessful. fromJson leaves any absent key at null and
 * discards keys it does not list. toJson writes all three keys in options order and refuses a null
 * response.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AuthenticateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthenticateResponse>() {
  /**
   * This order fixes the indices matched in fromJson: 0 is token, 1 is refreshToken and 2 is
   * referralSuccessful.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("token", "refreshToken", "referralSuccessful")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "token")

  /**
   * Boolean::class.javaObjectType gives the boxed type, so a JSON null in referralSuccessful reads
   * as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "referralSuccessful")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AuthenticateResponse").append(')') }

  public override fun fromJson(reader: JsonReader): AuthenticateResponse {
    var token: String? = null
    var refreshToken: String? = null
    var referralSuccessful: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
      0 -> token = this.nullableStringAdapter.fromJson(reader)
      1 -> refreshToken = this.nullableStringAdapter.fromJson(reader)
      2 -> referralSuccessful = this.nullableBooleanAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    // Consumes the closing brace, which leaves the reader just after this object.
    reader.endObject()
    return AuthenticateResponse(
      token = token,
      refreshToken = refreshToken,
      referralSuccessful = referralSuccessful
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AuthenticateResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.nullableStringAdapter.toJson(writer, `value`.token)
    writer.name("refreshToken")
    this.nullableStringAdapter.toJson(writer, `value`.refreshToken)
    writer.name("referralSuccessful")
    this.nullableBooleanAdapter.toJson(writer, `value`.referralSuccessful)
    writer.endObject()
  }
}
