/*
 * Reads and writes LocationGeometryDto as a JSON object with the keys lat and lng, and one
 * nullable Double adapter handles both. fromJson records the keys it sees in a bit mask. It uses
 * the plain constructor only when both keys appeared; otherwise a cached synthetic constructor
 * fills in the defaults.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class LocationGeometryDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationGeometryDto>() {
  /**
   * Index 0 is lat and index 1 is lng, which match the branches and the mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  @Volatile
  private var constructorRef: Constructor<LocationGeometryDto>? = null

  public override fun toJson(writer: JsonWriter, value_: LocationGeometryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    nullableDoubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    nullableDoubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }

  /**
   * The capacity 41 is 21 for the prefix, 19 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("LocationGeometryDto").append(')')
    }

  public override fun fromJson(reader: JsonReader): LocationGeometryDto {
    var mask0 = -1
    reader.beginObject()
    var lat: Double? = null
    var lng: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          lng = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 were both cleared. A body with only lat leaves 0xfffffffe, and
    // that set bit 1 tells the synthetic constructor to default lng.
    return if (mask0 == 0xfffffffc.toInt()) {
      LocationGeometryDto(
        lat = lat,
        lng = lng
      )
    } else {
      // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
      val localConstructor: Constructor<LocationGeometryDto> = this.constructorRef ?:
          LocationGeometryDto::class.java.getDeclaredConstructor(Double::class.javaObjectType,
          Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(lat, lng, mask0, null)
    }
  }
}
