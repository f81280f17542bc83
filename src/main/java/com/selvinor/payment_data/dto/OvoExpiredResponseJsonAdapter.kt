/*
 * Moshi adapter that reads and writes OvoExpiredResponse as a JSON object whose only known key is
 * ovoRedirectUrl. It reads field by field using a name table and writes through a nullable string
 * adapter.
 */
package com.selvinor.payment_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OvoExpiredResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OvoExpiredResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ovoRedirectUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ovoRedirectUrl")

  override fun toString(): String = "GeneratedJsonAdapter(OvoExpiredResponse)"

  override fun fromJson(reader: JsonReader): OvoExpiredResponse {
    // Stays null when the key is absent; if the key appears more than once, the last value wins.
    var ovoRedirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, so 0 means ovoRedirectUrl and -1 means any
      // other key.
      when (reader.selectName(options)) {
        0 -> ovoRedirectUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OvoExpiredResponse(
        ovoRedirectUrl = ovoRedirectUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: OvoExpiredResponse?) {
    // Only the top-level value must be non-null; a null URL inside it is passed to the nullable
    // adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ovoRedirectUrl")
    nullableStringAdapter.toJson(writer, value.ovoRedirectUrl)
    writer.endObject()
  }
}
