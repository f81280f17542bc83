/*
 * Converts GarnoVelDetailResponse to and from JSON objects with Moshi. fromJson walks the object's
 * keys once and matches each against options to pick a delegate adapter. It also records in a bit
 * mask which of the ten keys appeared. That mask then decides between the plain constructor and a
 * reflected defaults constructor cached in constructorRef. toJson writes the ten keys back in a
 * fixed order.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class GarnoVelDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GarnoVelDetailResponse>() {
  /**
   * The index of each name here is what selectName returns. It fixes both the when branch and the
   * mask bit (1 shl index) for that key, so any reordering must be mirrored in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "checkInTime", 
      "checkOutTime", 
      "locationName", 
      "plateNumber", 
      "smartTagExitImage", 
      "ticketUuid", 
      "autoApproveTimeoutTime", 
      "autoApproveSetting", 
      "showSmartTagExitImage", 
      "smartTagIdentifier", 
    )

  /**
   * One nullable String delegate serves all eight string keys, not only checkInTime.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "checkInTime",
    )

  private val nullableSmartTagExitImageAdapter: JsonAdapter<SmartTagExitImage?> =
      moshi.adapter<SmartTagExitImage?>(
      SmartTagExitImage::class.java,
      emptySet(),
      "smartTagExitImage",
    )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
      Boolean::class.java,
      emptySet(),
      "showSmartTagExitImage",
    )

  /**
   * Holds the reflected defaults constructor, looked up on the first partial object and reused
   * after that. Concurrent first calls may each look it up, and any of the results works.
   */
  @Volatile
  private var constructorRef: Constructor<GarnoVelDetailResponse>? = null

  public override fun fromJson(reader: JsonReader): GarnoVelDetailResponse {
    var checkInTime: String? = null
    var checkOutTime: String? = null
    var locationName: String? = null
    var plateNumber: String? = null
    var smartTagExitImage: SmartTagExitImage? = null
    var ticketUuid: String? = null
    var autoApproveTimeoutTime: String? = null
    var autoApproveSetting: String? = null
    var showSmartTagExitImage: Boolean? = false
    var wuzzNumber: String? = null
    // All bits start set, and reading a key clears bit (1 shl its index). A bit still set among
    // the low ten therefore marks a key missing from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key just overwrites the earlier value. An explicit JSON null on a string key
      // still counts as present and clears its bit.
      when (reader.selectName(options)) {
        0 -> {
          checkInTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          checkOutTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          locationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          plateNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008).inv()
        }
        4 -> {
          smartTagExitImage = nullableSmartTagExitImageAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010).inv()
        }
        5 -> {
          ticketUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020).inv()
        }
        6 -> {
          autoApproveTimeoutTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000040).inv()
        }
        7 -> {
          autoApproveSetting = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000080).inv()
        }
        8 -> {
          // The Boolean key rejects JSON null with an exception instead of falling back to false.
          showSmartTagExitImage = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "showSmartTagExitImage",
              "showSmartTagExitImage",
              reader,
            )
          mask0 = mask0 and (0x00000100).inv()
        }
        9 -> {
          wuzzNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000200).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when all ten low bits are cleared, meaning every key appeared and no
    // defaults are needed. Example: a body with only plateNumber and ticketUuid leaves mask0 = -1
    // & ~0x8 & ~0x20 = 0xFFFFFFD7, which takes the else branch.
    if (mask0 == 0xfffffc00.toInt()) {
      // The !! cannot fail, because the variable starts as false and case 8 never stores null.
      return GarnoVelDetailResponse(
        checkInTime = checkInTime,
        checkOutTime = checkOutTime,
        locationName = locationName,
        plateNumber = plateNumber,
        smartTagExitImage = smartTagExitImage,
        ticketUuid = ticketUuid,
        autoApproveTimeoutTime = autoApproveTimeoutTime,
        autoApproveSetting = autoApproveSetting,
        showSmartTagExitImage = showSmartTagExitImage!!,
        wuzzNumber = wuzzNumber
      )
    } else {
      // Kotlin's default-arguments constructor takes the ten values plus the mask and a marker.
      // Each set bit tells it to replace the passed value with the declared default, null or
      // false.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          GarnoVelDetailResponse::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          SmartTagExitImage::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // In the 0xFFFFFFD7 example, the eight set bits make every field except plateNumber and
      // ticketUuid take its default.
      return localConstructor.newInstance(
        checkInTime,
        checkOutTime,
        locationName,
        plateNumber,
        smartTagExitImage,
        ticketUuid,
        autoApproveTimeoutTime,
        autoApproveSetting,
        showSmartTagExitImage,
        wuzzNumber,
        mask0,
        null
      )
    }
  }

  /**
   * Writes every key in options order, even when its value is null. wuzzNumber goes out under
   * smartTagIdentifier, the same key fromJson reads.
   */
  public override fun toJson(writer: JsonWriter, response: GarnoVelDetailResponse?): Unit {
    // A null response is refused rather than written as JSON null.
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("checkInTime")
    nullableStringAdapter.toJson(writer, response.checkInTime)
    writer.name("checkOutTime")
    nullableStringAdapter.toJson(writer, response.checkOutTime)
    writer.name("locationName")
    nullableStringAdapter.toJson(writer, response.locationName)
    writer.name("plateNumber")
    nullableStringAdapter.toJson(writer, response.plateNumber)
    writer.name("smartTagExitImage")
    nullableSmartTagExitImageAdapter.toJson(writer, response.smartTagExitImage)
    writer.name("ticketUuid")
    nullableStringAdapter.toJson(writer, response.ticketUuid)
    writer.name("autoApproveTimeoutTime")
    nullableStringAdapter.toJson(writer, response.autoApproveTimeoutTime)
    writer.name("autoApproveSetting")
    nullableStringAdapter.toJson(writer, response.autoApproveSetting)
    writer.name("showSmartTagExitImage")
    booleanAdapter.toJson(writer, response.showSmartTagExitImage)
    writer.name("smartTagIdentifier")
    nullableStringAdapter.toJson(writer, response.wuzzNumber)
    writer.endObject()
  }

  /**
   * Gives a fixed label for debugging; the 48 only presizes the builder.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GarnoVelDetailResponse").append(')')
    }
}
