/*
 * Converts ToggleAction to and from a JSON object, reading and writing all four string fields
 * through one shared nullable string adapter. Reading clears one mask bit per known field it sees.
 * It then builds the object directly when all four were seen, or through the reflective defaults
 * constructor when any were absent. toJson always writes all four names.
 */
package com.selvinor.activity_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class ToggleActionJsonAdapter(moshi: Moshi) : JsonAdapter<ToggleAction>() {
  /**
   * The order here fixes the selectName results 0 to 3 used in fromJson, and so which mask bit
   * each field clears.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("label", "latitude", "longitude", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  @Volatile
  private var constructorRef: Constructor<ToggleAction>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ToggleAction").append(')') }

  override fun fromJson(reader: JsonReader): ToggleAction {
    var label: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var type: String? = null
    // Starts with every bit set. Bits 0 to 3 stand for label, latitude, longitude and type, and a
    // bit left set means that field was absent. A JSON null still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          latitude = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          longitude = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this only when all four low bits were cleared. If only label and type
    // appear, the mask is 0xfffffff6 and the reflective path runs.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters were present
      return ToggleAction(
          label = label,
          latitude = latitude,
          longitude = longitude,
          type = type
      )
    }

    // Reflective instantiation with default parameter values
    var localConstructor: Constructor<ToggleAction>? = this.constructorRef
    // The constructor is looked up on the first call that reaches this point, then reused from
    // constructorRef.
    if (localConstructor == null) {
      localConstructor =
          ToggleAction::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // Set bits in mask0 make this constructor use the declared default, null, for those
    // parameters.
    return localConstructor.newInstance(
        label,
        latitude,
        longitude,
        type,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ToggleAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("latitude")
    nullableStringAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableStringAdapter.toJson(writer, value_.longitude)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
