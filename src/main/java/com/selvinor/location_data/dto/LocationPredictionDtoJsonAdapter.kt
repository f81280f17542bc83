/*
 * Converts LocationPredictionDto to and from JSON. One nullable String adapter handles
 * description, reference and place_id, and a delegate adapter from Moshi handles the nested
 * structured_formatting object. Reading tracks the keys it sees in a mask, then builds the result
 * with either the plain constructor or a cached synthetic one.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class LocationPredictionDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationPredictionDto>() {
  /**
   * Positions 0 to 3 decide both the when branch and the mask bit for each key. The lookup uses
   * the snake_case JSON names, not the property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("description", "reference", "place_id",
      "structured_formatting")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  /**
   * The nested object is parsed by whatever adapter Moshi resolves for StructuredFormattingDto,
   * and that adapter is fetched once, here.
   */
  private val nullableStructuredFormattingDtoAdapter: JsonAdapter<StructuredFormattingDto?> =
      moshi.adapter(StructuredFormattingDto::class.java, emptySet(), "structuredFormatting")

  @Volatile
  private var constructorRef: Constructor<LocationPredictionDto>? = null

  public override fun toJson(writer: JsonWriter, value_: LocationPredictionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("reference")
    nullableStringAdapter.toJson(writer, value_.reference)
    writer.name("place_id")
    nullableStringAdapter.toJson(writer, value_.placeId)
    // The nested object is written inline by its own adapter under the snake_case key.
    writer.name("structured_formatting")
    nullableStructuredFormattingDtoAdapter.toJson(writer, value_.structuredFormatting)
    writer.endObject()
  }

  /**
   * The capacity 43 is 21 for the prefix, 21 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("LocationPredictionDto").append(')')
    }

  public override fun fromJson(reader: JsonReader): LocationPredictionDto {
    var mask0 = -1
    reader.beginObject()
    var description: String? = null
    var reference: String? = null
    var placeId: String? = null
    var structuredFormatting: StructuredFormattingDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          reference = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          placeId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          structuredFormatting = nullableStructuredFormattingDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared. A body with only description and place_id
    // gives 0xfffffffa, leaving bits 1 and 3 set, so reference and structuredFormatting take their
    // defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      LocationPredictionDto(
        description = description,
        reference = reference,
        placeId = placeId,
        structuredFormatting = structuredFormatting
      )
    } else {
      // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
      val localConstructor: Constructor<LocationPredictionDto> = this.constructorRef ?:
          LocationPredictionDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, StructuredFormattingDto::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask follows the four values and null fills the marker parameter, matching the
      // signature looked up just above.
      localConstructor.newInstance(description, reference, placeId, structuredFormatting, mask0, null)
    }
  }
}
