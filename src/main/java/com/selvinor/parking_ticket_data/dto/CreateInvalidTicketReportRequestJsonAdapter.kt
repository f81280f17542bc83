/*
 * Reads and writes CreateInvalidTicketReportRequest as a JSON object of three nullable strings,
 * all through a single Moshi String adapter. No property has a default value, so no mask or
 * reflective constructor is needed.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateInvalidTicketReportRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateInvalidTicketReportRequest>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "locationName",
          "description",
          "ticketPhotoUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "locationName")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CreateInvalidTicketReportRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CreateInvalidTicketReportRequest {
    // A missing name leaves its local null, and a repeated name keeps the last value read, so the
    // constructor always receives all three arguments.
    var locationName: String? = null
    var description: String? = null
    var ticketPhotoUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
      // Names outside options come back as -1 and are dropped together with their values.
      reader.skipName()
      reader.skipValue()
      }
      0 -> locationName = nullableStringAdapter.fromJson(reader)
      1 -> description = nullableStringAdapter.fromJson(reader)
      2 -> ticketPhotoUrl = nullableStringAdapter.fromJson(reader)
      else -> {}
      }
    }
    reader.endObject()
    return CreateInvalidTicketReportRequest(
      locationName = locationName,
      description = description,
      ticketPhotoUrl = ticketPhotoUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateInvalidTicketReportRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are written in this order every time, with null values passed to the adapter
    // unchanged.
    writer.beginObject()
    writer.name("locationName")
    nullableStringAdapter.toJson(writer, value_.locationName)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("ticketPhotoUrl")
    nullableStringAdapter.toJson(writer, value_.ticketPhotoUrl)
    writer.endObject()
  }
}
