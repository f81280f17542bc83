/*
 * Converts CancelQuickBookRequest to and from a JSON object with the single key cancelReason. The
 * key is matched through a one-entry Options table, and any other key is skipped with its value.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes CancelQuickBookRequest, the one field cancelReason; a missing key leaves it null. */
class CancelQuickBookRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelQuickBookRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cancelReason")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cancelReason")

  override fun toString(): String = "GeneratedJsonAdapter(CancelQuickBookRequest)"

  /**
   * For example, {"cancelReason":"late","extra":1} reads as cancelReason "late", while {} or a
   * JSON null value gives null.
   */
  override fun fromJson(reader: JsonReader): CancelQuickBookRequest {
    var cancelReason: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> cancelReason = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CancelQuickBookRequest(cancelReason = cancelReason)
  }

  /**
   * A null request throws, so callers that may pass null need the nullSafe() wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: CancelQuickBookRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancelReason")
    nullableStringAdapter.toJson(writer, value_.cancelReason)
    writer.endObject()
  }
}
