/*
 * Converts QuickbookEvChargeDetail to and from a JSON object. fromJson reads each name once,
 * matches it by index against the options table, and records in a bit mask which of the six
 * properties were present. If all six appeared, it calls the ordinary constructor. Otherwise it
 * calls a defaults constructor found by reflection, which fills the absent properties with their
 * declared defaults. toJson writes the six names in a fixed order.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class QuickbookEvChargeDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuickbookEvChargeDetail>() {
  /**
   * The index order here fixes the when branches in fromJson and the mask bits: endTime is bit 0x1
   * and enabled is bit 0x20.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endTime", "energyUsedInKwh",
      "id", "quickbookChargingHistoryStatus", "startTime", "enabled")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "endTime")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canAccessEv")

  @Volatile
  private var constructorRef: Constructor<QuickbookEvChargeDetail>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("QuickbookEvChargeDetail").append(')')
    }

  public override fun fromJson(reader: JsonReader): QuickbookEvChargeDetail {
    var endTime: String? = null
    var energyUsedInKwh: String? = null
    var id: String? = null
    var quickbookChargingHistoryStatus: String? = null
    var startTime: String? = null
    var canAccessEv: Boolean? = null
    // All bits start set. Each property read clears its bit, so any bit still set marks a property
    // missing from the JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, and a JSON null still clears the bit.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          endTime = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff.toInt() - 0x1)
        }
        1 -> {
          energyUsedInKwh = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff.toInt() - 0x2)
        }
        2 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff.toInt() - 0x4)
        }
        3 -> {
          quickbookChargingHistoryStatus = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff.toInt() - 0x8)
        }
        4 -> {
          startTime = nullableStringAdapter.fromJson(reader)
          mask = mask and (0xffffffff.toInt() - 0x10)
        }
        5 -> {
          canAccessEv = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (0xffffffff.toInt() - 0x20)
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has its low six bits clear, which means every property was present.
    return if (mask == 0xffffffc0.toInt()) {
      QuickbookEvChargeDetail(
        endTime = endTime,
        energyUsedInKwh = energyUsedInKwh,
        id = id,
        quickbookChargingHistoryStatus = quickbookChargingHistoryStatus,
        startTime = startTime,
        canAccessEv = canAccessEv,
      )
    } else {
      // Example: {"id":"7","enabled":true} clears 0x4 and 0x20 and leaves mask 0xffffffdb. The
      // four missing String properties then take their null defaults through this constructor,
      // which takes the mask and a marker after the six values.
      val localConstructor: Constructor<QuickbookEvChargeDetail> = this.constructorRef ?:
          QuickbookEvChargeDetail::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        endTime,
        energyUsedInKwh,
        id,
        quickbookChargingHistoryStatus,
        startTime,
        canAccessEv,
        mask,
        null,
      )
    }
  }

  /**
   * Writes every property under its JSON name, including null ones, and canAccessEv goes out as
   * "enabled". Whether null values appear in the output depends on the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, value_: QuickbookEvChargeDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endTime")
    nullableStringAdapter.toJson(writer, value_.endTime)
    writer.name("energyUsedInKwh")
    nullableStringAdapter.toJson(writer, value_.energyUsedInKwh)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("quickbookChargingHistoryStatus")
    nullableStringAdapter.toJson(writer, value_.quickbookChargingHistoryStatus)
    writer.name("startTime")
    nullableStringAdapter.toJson(writer, value_.startTime)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.canAccessEv)
    writer.endObject()
  }
}
