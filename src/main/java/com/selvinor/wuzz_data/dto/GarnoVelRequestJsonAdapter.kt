/*
 * Converts GarnoVelRequest to and from a JSON object holding only approvalStatus. It uses Moshi's
 * nullable string adapter and skips any other keys on read.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
  "VariableNaming",
  "FunctionParameterNaming",
  "ClassName",
  "RedundantExplicitType",
  "LocalVariableName",
)
class GarnoVelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GarnoVelRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("approvalStatus")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "approvalStatus")

  override fun toString(): String = "GeneratedJsonAdapter(GarnoVelRequest)"

  override fun fromJson(reader: JsonReader): GarnoVelRequest {
    var approvalStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both yield a null approvalStatus.
        0 -> approvalStatus = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called directly because approvalStatus has no default value to fill in.
    return GarnoVelRequest(approvalStatus = approvalStatus)
  }

  override fun toJson(writer: JsonWriter, value_: GarnoVelRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("approvalStatus")
    // writer.name is called even when approvalStatus is null, which leaves the writer to decide
    // how a null value is emitted.
    nullableStringAdapter.toJson(writer, value_.approvalStatus)
    writer.endObject()
  }
}
