/*
 * Reads and writes TopUpOvoInstructionDto as a JSON object with an integer balance and an array of
 * instructions. Array elements are handled by the list adapter that Moshi resolves for List of
 * InstructionDto, so this class only drives the two keys and skips any others.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi

class TopUpOvoInstructionDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TopUpOvoInstructionDto>() {
  /**
   * selectName yields 0 for balance and 1 for instructions; the when branches depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("balance", "instructions")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "balance")

  // Adapter for a list of InstructionDto
  private val nullableListOfInstructionDtoAdapter: JsonAdapter<List<InstructionDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InstructionDto::class.java), emptySet(), "instructions")

  /**
   * Either key may be absent or null and then stays null; a duplicate key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): TopUpOvoInstructionDto? {
    var balance: Int? = null
    var instructions: List<InstructionDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> balance = nullableIntAdapter.fromJson(reader)
        // The whole array is parsed by the list adapter, which delegates each element to whatever
        // adapter Moshi provides for InstructionDto.
        1 -> instructions = nullableListOfInstructionDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TopUpOvoInstructionDto(
        balance = balance,
        instructions = instructions
    )
  }

  /**
   * Rejects a null root value; a null balance or list is written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: TopUpOvoInstructionDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("balance")
    nullableIntAdapter.toJson(writer, value.balance)
    writer.name("instructions")
    nullableListOfInstructionDtoAdapter.toJson(writer, value.instructions)
    writer.endObject()
  }

  /**
   * 44 equals the length of the fixed string.
   */
  public override fun toString(): String =
      buildString(44) { append("GeneratedJsonAdapter(TopUpOvoInstructionDto)") }
}
