/*
 * Converts the field-less InviteReferralRequest. Reading consumes one JSON object and discards
 * every key in it, and writing emits an empty object {}.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InviteReferralRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InviteReferralRequest>() {
  /**
   * With no names in the table, selectName returns -1 for each key, so every entry goes to the
   * skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun toString(): String =
      buildString(43) { append("GeneratedJsonAdapter(InviteReferralRequest)") }

  public override fun fromJson(reader: JsonReader): InviteReferralRequest {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InviteReferralRequest()
  }

  /**
   * Writes no keys. The referralCode of the nested RequestCode is converted by that class's own
   * adapter.
   */
  public override fun toJson(writer: JsonWriter, request: InviteReferralRequest?): Unit {
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.endObject()
  }
}
