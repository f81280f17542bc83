/*
 * Reads and writes StructuredFormattingDto as a JSON object with the keys main_text and
 * secondary_text, both handled by one nullable String adapter. fromJson tracks in a bit mask which
 * keys it met. If both keys were present it calls the two-argument constructor. If either was
 * absent it calls a reflective constructor that takes the mask, so absent parameters get the
 * class's declared defaults. That constructor is looked up once and kept in constructorRef.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StructuredFormattingDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StructuredFormattingDto>() {
  /**
   * selectName returns 0 for main_text, 1 for secondary_text and -1 for any other key, whose name
   * and value are then skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("main_text", "secondary_text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mainText")

  /**
   * Volatile makes a constructor cached by one thread visible to others; two threads racing may
   * each look it up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<StructuredFormattingDto>? = null

  override fun toString(): String = "GeneratedJsonAdapter(" + "StructuredFormattingDto" + ")"

  override fun fromJson(reader: JsonReader): StructuredFormattingDto {
    var mainText: String? = null
    var secondaryText: String? = null
    // Bit 0 stands for main_text and bit 1 for secondary_text, and a bit is cleared once its key
    // is read, even when the value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mainText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          secondaryText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were seen; with only main_text
    // read, the mask is 0xfffffffe and the else branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return StructuredFormattingDto(
          mainText,
          secondaryText
      )
    } else {
      val localConstructor: Constructor<StructuredFormattingDto> = this.constructorRef ?:
          StructuredFormattingDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The set bits in the mask tell the constructor which arguments to replace with defaults,
      // and the trailing null fills its marker parameter.
      return localConstructor.newInstance(
          mainText,
          secondaryText,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StructuredFormattingDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main_text")
    nullableStringAdapter.toJson(writer, value_.mainText)
    writer.name("secondary_text")
    nullableStringAdapter.toJson(writer, value_.secondaryText)
    writer.endObject()
  }
}
