/*
 * Converts InviteReferralRequest.RequestCode to and from an object holding one required
 * referralCode string. Unlike the nullable adapters beside it, fromJson tells a JSON null apart
 * from an absent key and raises a different error for each, both built by Moshi's Util helpers.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InviteReferralRequest_RequestCodeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InviteReferralRequest.RequestCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("referralCode")

  /**
   * A non-null String adapter, because referralCode is not nullable.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "referralCode")

  public override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(InviteReferralRequest.RequestCode)") }

  public override fun fromJson(reader: JsonReader): InviteReferralRequest.RequestCode {
    var stringValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a null value fails at once through unexpectedNull, which
        // names the field and the reader's path.
        0 -> stringValue = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("referralCode", "referralCode", reader)
      }
    }
    reader.endObject()
    // If the object ends without a referralCode key, missingProperty fails the read, so a
    // RequestCode is never built with a null code.
    return InviteReferralRequest.RequestCode(
      stringValue ?: throw Util.missingProperty("referralCode", "referralCode", reader)
    )
  }

  /**
   * For example, RequestCode("ABC") is written as {"referralCode":"ABC"}.
   */
  public override fun toJson(writer: JsonWriter, code: InviteReferralRequest.RequestCode?): Unit {
    if (code == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referralCode")
    stringAdapter.toJson(writer, code.referralCode)

    writer.endObject()
  }
}
