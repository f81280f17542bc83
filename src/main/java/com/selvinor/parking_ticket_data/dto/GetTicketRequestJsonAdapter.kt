/*
 * Converts GetTicketRequest to and from a one-key JSON object using Moshi's String adapter.
 * fromJson skips unrecognized keys, throws on an explicit null, and throws after the object closes
 * if ticketNumber never appeared. toJson rejects a null request and otherwise writes the single
 * key.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTicketRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetTicketRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ticketNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ticketNumber")

  override fun toString(): String =
      buildString(38) { append("GeneratedJsonAdapter(GetTicketRequest)") }

  override fun fromJson(reader: JsonReader): GetTicketRequest {
    reader.beginObject()
    var ticketNumber: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Only null is rejected, so an empty string is accepted. If the key repeats, the last
        // value wins.
        0 -> ticketNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketNumber",
            "ticketNumber", reader)
      }
    }
    reader.endObject()
    // The missing-key check runs only after endObject, so the whole object has already been
    // consumed when it throws.
    return GetTicketRequest(
        ticketNumber = ticketNumber ?: throw Util.missingProperty("ticketNumber", "ticketNumber", reader)
    )
  }

  /**
   * Null input must be handled by wrapping this adapter with nullSafe(); the value itself always
   * has a ticket number to write.
   */
  override fun toJson(writer: JsonWriter, value_: GetTicketRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticketNumber")
    stringAdapter.toJson(writer, value_.ticketNumber)
    writer.endObject()
  }
}
