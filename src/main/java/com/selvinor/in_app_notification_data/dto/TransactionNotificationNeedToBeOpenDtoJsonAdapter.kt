/*
 * Converts TransactionNotificationNeedToBeOpenDto to and from a JSON object whose one known key is
 * "data", handing that key's value to Moshi's TransactionNotificationDto adapter. Reading skips
 * every other key and builds the DTO after the object closes; writing emits only "data".
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TransactionNotificationNeedToBeOpenDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransactionNotificationNeedToBeOpenDto>() {
  /**
   * selectName returns a name's position in this list, so 0 means "data"; the order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableTransactionNotificationDtoAdapter:
      JsonAdapter<TransactionNotificationDto?> =
      moshi.adapter(TransactionNotificationDto::class.java, emptySet(), "data")

  override fun toJson(writer: JsonWriter, dto: TransactionNotificationNeedToBeOpenDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableTransactionNotificationDtoAdapter.toJson(writer, dto.data)
    writer.endObject()
  }

  /**
   * 60 is the exact length of the appended text: 20 for GeneratedJsonAdapter, 38 for the DTO name,
   * plus 2 parentheses.
   */
  override fun toString(): String = buildString(60) { append("GeneratedJsonAdapter(TransactionNotificationNeedToBeOpenDto)") }

  override fun fromJson(reader: JsonReader): TransactionNotificationNeedToBeOpenDto? {
    reader.beginObject()

    var _data: TransactionNotificationDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _data = nullableTransactionNotificationDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return TransactionNotificationNeedToBeOpenDto(_data)
  }
}
