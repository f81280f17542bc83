/*
 * Converts WuzzDto to and from a JSON object whose eight keys are all optional and nullable.
 * toJson names every key in a fixed order and passes null fields to the nullable adapters.
 * fromJson records which keys it met by clearing one bit of mask0 for each options index. If all
 * eight were seen, it builds the object with the primary constructor. Otherwise it uses the Kotlin
 * default-arguments constructor, looked up by reflection once and cached in constructorRef, so
 * absent keys take their declared defaults.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WuzzDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WuzzDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("smartTagIdentifier", "smartTagUuid",
      "vehiclePlateNumber", "vehicleType", "payBefore", "paymentUrl", "wuzzStatus",
      "smartTagId")

  /**
   * One adapter is shared by all seven string fields of the DTO.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "smartTagIdentifier")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "smartTagId")

  /**
   * Set after the first reflective lookup and read by later calls; volatile so that a value cached
   * by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<WuzzDto>? = null

  override fun toJson(writer: JsonWriter, dto: WuzzDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("smartTagIdentifier")
    nullableStringAdapter.toJson(writer, dto.smartTagIdentifier)
    writer.name("smartTagUuid")
    nullableStringAdapter.toJson(writer, dto.uuid)
    writer.name("vehiclePlateNumber")
    nullableStringAdapter.toJson(writer, dto.vehiclePlateNumber)
    writer.name("vehicleType")
    nullableStringAdapter.toJson(writer, dto.vehicleType)
    writer.name("payBefore")
    nullableStringAdapter.toJson(writer, dto.payBefore)
    writer.name("paymentUrl")
    nullableStringAdapter.toJson(writer, dto.paymentUrl)
    writer.name("wuzzStatus")
    nullableStringAdapter.toJson(writer, dto.wuzzStatus)
    writer.name("smartTagId")
    nullableIntAdapter.toJson(writer, dto.smartTagId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): WuzzDto {
    var smartTagIdentifier: String? = null
    var uuid: String? = null
    var vehiclePlateNumber: String? = null
    var vehicleType: String? = null
    var payBefore: String? = null
    var paymentUrl: String? = null
    var wuzzStatus: String? = null
    var smartTagId: Int? = null
    // All bits start set, and key index i clears bit i, so an explicit null still counts as
    // present. A later duplicate key overwrites the earlier value.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          smartTagIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          vehicleType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          payBefore = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          paymentUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          wuzzStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          smartTagId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0-7 can be cleared, so 0xffffff00 means all eight keys appeared. Example: with
    // only smartTagUuid and smartTagId, mask0 is 0xffffff7d and the else branch runs.
    if (mask0 == 0xffffff00.toInt()) {
      return WuzzDto(
          smartTagIdentifier = smartTagIdentifier,
          uuid = uuid,
          vehiclePlateNumber = vehiclePlateNumber,
          vehicleType = vehicleType,
          payBefore = payBefore,
          paymentUrl = paymentUrl,
          wuzzStatus = wuzzStatus,
          smartTagId = smartTagId
      )
    } else {
      // The synthetic constructor takes the eight fields, then the mask as a primitive int, then a
      // marker; a set bit tells it to use that parameter's default.
      val localConstructor: Constructor<WuzzDto> = this.constructorRef ?:
          WuzzDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The final null fills the marker parameter.
      return localConstructor.newInstance(
          smartTagIdentifier,
          uuid,
          vehiclePlateNumber,
          vehicleType,
          payBefore,
          paymentUrl,
          wuzzStatus,
          smartTagId,
          mask0,
          null
      )
    }
  }

  /**
   * Capacity 29 covers the 21-character prefix, 7 characters for WuzzDto and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("WuzzDto").append(')') }
}
