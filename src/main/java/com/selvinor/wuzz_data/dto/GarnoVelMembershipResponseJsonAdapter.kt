/*
 * Converts GarnoVelMembershipResponse to and from a JSON object with a single "data" key. The
 * nested object is delegated to the adapter Moshi returns for GarnoVelMembershipDto, and any other
 * keys are skipped on read.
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
class GarnoVelMembershipResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GarnoVelMembershipResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The nested object is read and written through the adapter that Moshi resolves for
   * GarnoVelMembershipDto.
   */
  private val nullableGarnoVelMembershipDtoAdapter: JsonAdapter<GarnoVelMembershipDto?> =
      moshi.adapter(GarnoVelMembershipDto::class.java, emptySet(), "data")

  override fun toString(): String =
      "GeneratedJsonAdapter(GarnoVelMembershipResponse)"

  override fun fromJson(reader: JsonReader): GarnoVelMembershipResponse {
    var data: GarnoVelMembershipDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave data as null.
        0 -> data = nullableGarnoVelMembershipDtoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No defaults mask is needed here: the only property has no default value, so the constructor
    // is called directly.
    return GarnoVelMembershipResponse(data = data)
  }

  override fun toJson(writer: JsonWriter, value_: GarnoVelMembershipResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // A null data value is handed to the nested adapter rather than being omitted here.
    nullableGarnoVelMembershipDtoAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
