/*
 * Converts LocationAmenitiesDto to and from a JSON object with seven keys, using per-type delegate
 * adapters that are fetched from Moshi once, at construction. Writing emits every key in a fixed
 * order. Reading matches each key by its index in options, stores the parsed value and clears that
 * key's bit in a mask, and skips unknown keys. When all seven keys appeared, the plain constructor
 * builds the result. Otherwise a synthetic constructor, found by reflection and cached in
 * constructorRef, takes the mask and applies defaults for the keys that were missing.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class LocationAmenitiesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocationAmenitiesDto>() {
  /**
   * selectName returns a name's index in this list, so the order must match the when branches in
   * fromJson and the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "id", "imageUrl", "locationId",
      "name", "updatedAt", "visible")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  /**
   * One adapter serves both id and locationId. javaObjectType asks for the boxed Integer, so JSON
   * null can be read and written.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "imageUrl")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "visible")

  @Volatile
  private var constructorRef: Constructor<LocationAmenitiesDto>? = null

  public override fun toJson(writer: JsonWriter, value_: LocationAmenitiesDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("imageUrl")
    nullableAnyAdapter.toJson(writer, value_.imageUrl)
    writer.name("locationId")
    nullableIntAdapter.toJson(writer, value_.locationId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.name("visible")
    nullableBooleanAdapter.toJson(writer, value_.visible)
    writer.endObject()
  }

  /**
   * The capacity 42 is the exact length: 21 for the prefix with its parenthesis, 20 for the class
   * name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LocationAmenitiesDto").append(')')
    }

  public override fun fromJson(reader: JsonReader): LocationAmenitiesDto {
    // The mask starts with all bits set. Bit n is cleared when the key at options index n is read,
    // even if its value is JSON null, so a bit still set means that key was absent.
    var mask0 = -1
    reader.beginObject()
    var createdAt: String? = null
    var id: Int? = null
    var imageUrl: Any? = null
    var locationId: Int? = null
    var name: String? = null
    var updatedAt: String? = null
    var visible: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          imageUrl = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          locationId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          visible = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // selectName does not consume a name it fails to match, so the name and then its whole
          // value, however deeply nested, are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has exactly the low seven bits clear, which means every key was present. For
    // example, a body with only id and name gives 0xffffffed and takes the else path.
    return if (mask0 == 0xffffff80.toInt()) {
      LocationAmenitiesDto(
        createdAt = createdAt,
        id = id,
        imageUrl = imageUrl,
        locationId = locationId,
        name = name,
        updatedAt = updatedAt,
        visible = visible
      )
    } else {
      // Some properties were absent: the synthetic constructor fills in their defaults from the mask.
      val localConstructor: Constructor<LocationAmenitiesDto> = this.constructorRef ?:
          LocationAmenitiesDto::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Any::class.java, Int::class.javaObjectType, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the seven values, then the mask, whose set bits tell the constructor
      // which parameters get their declared defaults, then null for the marker parameter.
      localConstructor.newInstance(
        createdAt,
        id,
        imageUrl,
        locationId,
        name,
        updatedAt,
        visible,
        mask0,
        null
      )
    }
  }
}
