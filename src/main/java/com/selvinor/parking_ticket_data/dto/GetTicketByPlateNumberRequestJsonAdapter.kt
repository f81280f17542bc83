/*
 * Reads and writes GetTicketByPlateNumberRequest as a JSON object through Moshi. One String
 * adapter serves both text fields, and one Int adapter serves locationId. All three fields are
 * required: fromJson throws as soon as it reads an explicit null, and it throws after the object
 * closes if any key never appeared. A request object is built only when all three values are
 * present, and unknown keys are skipped.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTicketByPlateNumberRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetTicketByPlateNumberRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("vehiclePlateNumber", "locationId",
      "locationBlockCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "vehiclePlateNumber")

  /**
   * Typed as a non-null Int; the null checks in fromJson still turn a null result into a named
   * error.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "locationId")

  override fun toString(): String =
      buildString(51) { append("GeneratedJsonAdapter(GetTicketByPlateNumberRequest)") }

  override fun fromJson(reader: JsonReader): GetTicketByPlateNumberRequest {
    reader.beginObject()
    var vehiclePlateNumber: String? = null
    var locationId: Int? = null
    var locationBlockCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null throws at once through unexpectedNull, which names the property, the
        // JSON key and the reader's path. For example, {"vehiclePlateNumber": null} fails before
        // any later key is read.
        0 -> vehiclePlateNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehiclePlateNumber",
            "vehiclePlateNumber", reader)
        1 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "locationId", reader)
        2 -> locationBlockCode = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("locationBlockCode", "locationBlockCode", reader)
      }
    }
    reader.endObject()
    // Keys that were never seen are still null here, and missingProperty throws for the first one
    // in this order. For example, a body holding only vehiclePlateNumber fails on locationId.
    return GetTicketByPlateNumberRequest(
        vehiclePlateNumber = vehiclePlateNumber ?: throw Util.missingProperty("vehiclePlateNumber", "vehiclePlateNumber", reader),
        locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
        locationBlockCode = locationBlockCode ?: throw Util.missingProperty("locationBlockCode", "locationBlockCode", reader)
    )
  }

  /**
   * All three properties are non-null, so every key is always written with a value.
   */
  override fun toJson(writer: JsonWriter, value_: GetTicketByPlateNumberRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vehiclePlateNumber")
    stringAdapter.toJson(writer, value_.vehiclePlateNumber)
    writer.name("locationId")
    intAdapter.toJson(writer, value_.locationId)
    writer.name("locationBlockCode")
    stringAdapter.toJson(writer, value_.locationBlockCode)
    writer.endObject()
  }
}
