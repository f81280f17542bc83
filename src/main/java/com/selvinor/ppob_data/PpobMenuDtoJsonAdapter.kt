/*
 * Converts PpobMenuDto to and from JSON objects with the keys category and items, passing list
 * elements to the adapter that Moshi supplies for List<PpobDto>. fromJson records which keys were
 * present in a bitmask and then picks either the direct constructor or the reflective defaults
 * constructor. toJson always writes both keys.
 */
package com.selvinor.ppob_data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [PpobMenuDto].
 */
public class PpobMenuDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PpobMenuDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category", "items")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "title")

  /**
   * Built from a parameterized List<PpobDto> type so that Moshi supplies an element-aware list
   * adapter, and a JSON null is stored as a null list.
   */
  private val nullableListOfPpobDtoAdapter: JsonAdapter<List<PpobDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PpobDto::class.java),
      emptySet(), "ppobList")

  @Volatile
  private var constructorRef: Constructor<PpobMenuDto>? = null

  override fun fromJson(reader: JsonReader): PpobMenuDto? {
    var title: String? = null
    var ppobList: List<PpobDto>? = null
    // Bit 0 tracks category and bit 1 tracks items, and a bit still set at the end makes the
    // defaults constructor use that parameter's default.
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
          ppobList = nullableListOfPpobDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. If only category appeared, the mask is 0xfffffffe
    // and the reflective path supplies the null default for ppobList.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PpobMenuDto(
              title = title,
              ppobList = ppobList
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PpobMenuDto> = this.constructorRef ?:
          PpobMenuDto::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
              }
      return localConstructor.newInstance(
          title,
          ppobList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PpobMenuDto?) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("category")
    stringAdapter.toJson(writer, value.title)

    writer.name("items")
    nullableListOfPpobDtoAdapter.toJson(writer, value.ppobList)

    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("PpobMenuDto").append(')')
  }
}
