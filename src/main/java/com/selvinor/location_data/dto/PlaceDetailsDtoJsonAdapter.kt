/*
 * Converts PlaceDetailsDto to and from a JSON object with Moshi, with the nested geometry handled
 * by a GeometryDto adapter obtained from the same Moshi instance. fromJson reads only the geometry
 * key, skips all others, and notes in a one-bit mask whether geometry appeared. When it appeared,
 * the primary constructor is called. Otherwise the Kotlin default-arguments constructor is found
 * by reflection and cached in constructorRef, so the declared default of null is used. toJson
 * always writes the geometry key.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class PlaceDetailsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaceDetailsDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geometry")

  private val nullableGeometryDtoAdapter: JsonAdapter<GeometryDto?> =
      moshi.adapter<GeometryDto?>(GeometryDto::class.java, emptySet(), "geometry")

  @Volatile
  private var constructorRef: Constructor<PlaceDetailsDto>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(PlaceDetailsDto)") }

  override fun fromJson(reader: JsonReader): PlaceDetailsDto {
    var mask0 = -1
    reader.beginObject()
    var geometry: GeometryDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // geometry
          geometry = nullableGeometryDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 is used, so 0xFFFFFFFE means geometry was present, even with a JSON null value.
    // An object without it, such as an empty one, leaves mask0 at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return PlaceDetailsDto(
        geometry = geometry,
      )
    }
    // The signature is geometry, one primitive int mask and the DefaultConstructorMarker. A set
    // bit 0 makes the constructor fall back to the null default declared on PlaceDetailsDto.
    val localConstructor: Constructor<PlaceDetailsDto> = this.constructorRef ?:
        PlaceDetailsDto::class.java.getDeclaredConstructor(GeometryDto::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
    return localConstructor.newInstance(
      geometry,
      mask0,
      null,
    )
  }

  override fun toJson(writer: JsonWriter, dto: PlaceDetailsDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geometry")
    nullableGeometryDtoAdapter.toJson(writer, dto.geometry)
    writer.endObject()
  }
}
