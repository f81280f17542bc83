/*
 * Converts WuzzDeactivateRequest to and from a JSON object with one required "reason" string.
 * fromJson matches each name against options, keeps the last "reason" read, and skips other names.
 * It fails if the key is absent or null.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WuzzDeactivateRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<WuzzDeactivateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reason")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "reason")

  override fun toJson(writer: JsonWriter, value: WuzzDeactivateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    stringAdapter.toJson(writer, value.reason)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): WuzzDeactivateRequest {
    var reason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once with unexpectedNull; an absent key is caught
        // after the loop by missingProperty.
        0 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
            "reason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WuzzDeactivateRequest(
        reason = reason ?: throw Util.missingProperty("reason", "reason", reader)
    )
  }

  /**
   * Capacity 43 is the exact length: a 21-character prefix, 21 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WuzzDeactivateRequest").append(')') }
}
