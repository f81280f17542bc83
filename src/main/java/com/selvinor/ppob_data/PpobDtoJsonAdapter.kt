/*
 * Converts PpobDto to and from JSON objects with the keys name, iconUrl, webviewUrl, newFeature
 * and comingSoon. fromJson accepts the keys in any order and records which ones appeared in a
 * bitmask. When all five keys were present it calls the constructor directly. Otherwise it
 * reflectively calls the Kotlin defaults constructor, so absent fields take their declared
 * defaults. toJson always writes all five keys, nulls included.
 */
package com.selvinor.ppob_data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [PpobDto].
 */
public class PpobDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PpobDto>() {
  /**
   * Option indices 0 to 4 match the when branches in fromJson, and selectName returns -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "iconUrl", "webviewUrl",
      "newFeature", "comingSoon")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "newFeature")

  /**
   * Cached on the first reflective lookup and volatile so other threads see the stored reference,
   * although two threads may each do the lookup once.
   */
  @Volatile
  private var constructorRef: Constructor<PpobDto>? = null

  override fun fromJson(reader: JsonReader): PpobDto? {
    var title: String? = null
    var icon: String? = null
    var route: String? = null
    var newFeature: Boolean? = false
    var comingSoon: Boolean? = false
    // Starts as all ones, and each key read clears its bit (name is bit 0 through comingSoon at
    // bit 4). A bit still set tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          icon = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          route = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // An explicit JSON null for a flag throws instead of falling back to false.
          newFeature = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newFeature",
              "newFeature", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          comingSoon = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comingSoon",
              "comingSoon", reader)
          mask0 = mask0 and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with its low five bits cleared, which means every key was seen. For
    // example, a missing comingSoon leaves 0xfffffff0, which takes the reflective path.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PpobDto(
              title = title,
              icon = icon,
              route = route,
              newFeature = newFeature!!,
              comingSoon = comingSoon!!
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PpobDto> = this.constructorRef ?:
          PpobDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
              }
      return localConstructor.newInstance(
          title,
          icon,
          route,
          newFeature,
          comingSoon,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PpobDto?) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.title)

    writer.name("iconUrl")
    stringAdapter.toJson(writer, value.icon)

    writer.name("webviewUrl")
    stringAdapter.toJson(writer, value.route)

    writer.name("newFeature")
    booleanAdapter.toJson(writer, value.newFeature)

    writer.name("comingSoon")
    booleanAdapter.toJson(writer, value.comingSoon)

    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("PpobDto").append(')')
  }
}
