/*
 * Converts SendQuickBookReceiptRequest to and from a JSON object. fromJson scans all names, keeps
 * the last "email" value, and skips any other key along with its value. Because the property has
 * no default, a missing key just passes null to the constructor, with no mask or reflection.
 * toJson writes the single email entry.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SendQuickBookReceiptRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendQuickBookReceiptRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SendQuickBookReceiptRequest").append(')')
    }

  public override fun fromJson(reader: JsonReader): SendQuickBookReceiptRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          email = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return SendQuickBookReceiptRequest(
      email = email,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SendQuickBookReceiptRequest?) {
    // A null request is rejected here. Wrapping the adapter with nullSafe() makes it write JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
