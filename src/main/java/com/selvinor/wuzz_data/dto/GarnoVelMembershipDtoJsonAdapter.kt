/*
 * Converts GarnoVelMembershipDto to and from a JSON object with Moshi, reading and writing every
 * field through one shared nullable string adapter. fromJson walks the object's keys, matches each
 * by index against the options list, and records in a bitmask which of the first eight defaulted
 * fields appeared. When all eight appeared, it calls the data class constructor directly.
 * Otherwise it looks up, caches and calls the synthetic constructor that takes the mask and fills
 * the gaps with defaults. toJson writes the ten fields back in the same key order.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
  "VariableNaming",
  "FunctionParameterNaming",
  "ClassName",
  "RedundantExplicitType",
  "LocalVariableName",
)
class GarnoVelMembershipDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GarnoVelMembershipDto>()
    {

  /**
   * The index order here is the contract for selectName in fromJson: position 0 is approvalStatus
   * and 9 is bottomSheetMessage. Reordering these names without reordering the when branches would
   * assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "approvalStatus", "smartTagIdentifier",
      "ticketNumber", "checkinTime", "checkoutTime",
      "vehicleType", "vehiclePlateNumber",
      "locationUniqueCode", "bottomSheetTitle", "bottomSheetMessage")

  /**
   * One adapter serves all ten fields because each one is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "approvalStatus")

  @Volatile
  private var constructorRef: Constructor<GarnoVelMembershipDto>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GarnoVelMembershipDto").append(')') }

  override fun fromJson(reader: JsonReader): GarnoVelMembershipDto {
    var approvalStatus: String? = null
    var smartTagIdentifier: String? = null
    var ticketNumber: String? = null
    var checkinTime: String? = null
    var checkoutTime: String? = null
    var vehicleType: String? = null
    var vehiclePlateNumber: String? = null
    var locationUniqueCode: String? = null
    var bottomSheetTitle: String? = null
    var bottomSheetMessage: String? = null
    // Starts with all 32 bits set. Bits 0 to 7 stand for the eight parameters that have defaults.
    // A cleared bit means the JSON supplied that key, even if its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          approvalStatus = nullableStringAdapter.fromJson(reader)
          // Clears bit 0 for approvalStatus; for example, -1 and 0xfffffffe gives 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          smartTagIdentifier = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          ticketNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          checkinTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          checkoutTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          vehicleType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          locationUniqueCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // Clears no mask bit: this field has no default, so when its key is absent the local null
        // is passed straight to the constructor.
        8 -> {
          bottomSheetTitle = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          bottomSheetMessage = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Keys not in options are skipped along with their values, so extra fields in the
          // payload do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all clear, that is, every defaulted key appeared. If only
    // checkoutTime were missing, the mask would be 0xffffff10 and the else branch would run.
    return if (mask0 == 0xffffff00.toInt()) {
      GarnoVelMembershipDto(
          approvalStatus = approvalStatus,
          smartTagIdentifier = smartTagIdentifier,
          ticketNumber = ticketNumber,
          checkinTime = checkinTime,
          checkoutTime = checkoutTime,
          vehicleType = vehicleType,
          vehiclePlateNumber = vehiclePlateNumber,
          locationUniqueCode = locationUniqueCode,
          bottomSheetTitle = bottomSheetTitle,
          bottomSheetMessage = bottomSheetMessage
      )
    } else {
      // Some defaulted fields are missing: use the synthetic defaults constructor with the mask
      val localConstructor: Constructor<GarnoVelMembershipDto> = this.constructorRef ?:
          GarnoVelMembershipDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Passing the mask makes the constructor apply defaults only to parameters whose bit is
      // still set. The trailing null fills the marker parameter.
      localConstructor.newInstance(approvalStatus, smartTagIdentifier, ticketNumber, checkinTime,
          checkoutTime, vehicleType, vehiclePlateNumber, locationUniqueCode, bottomSheetTitle,
          bottomSheetMessage, mask0, null)
    }
  }

  /**
   * Writes the same ten names in options order, each value going through the shared nullable
   * string adapter.
   */
  override fun toJson(writer: JsonWriter, value_: GarnoVelMembershipDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("approvalStatus")
    nullableStringAdapter.toJson(writer, value_.approvalStatus)
    writer.name("smartTagIdentifier")
    nullableStringAdapter.toJson(writer, value_.smartTagIdentifier)
    writer.name("ticketNumber")
    nullableStringAdapter.toJson(writer, value_.ticketNumber)
    writer.name("checkinTime")
    nullableStringAdapter.toJson(writer, value_.checkinTime)
    writer.name("checkoutTime")
    nullableStringAdapter.toJson(writer, value_.checkoutTime)
    writer.name("vehicleType")
    nullableStringAdapter.toJson(writer, value_.vehicleType)
    writer.name("vehiclePlateNumber")
    nullableStringAdapter.toJson(writer, value_.vehiclePlateNumber)
    writer.name("locationUniqueCode")
    nullableStringAdapter.toJson(writer, value_.locationUniqueCode)
    writer.name("bottomSheetTitle")
    nullableStringAdapter.toJson(writer, value_.bottomSheetTitle)
    writer.name("bottomSheetMessage")
    nullableStringAdapter.toJson(writer, value_.bottomSheetMessage)
    writer.endObject()
  }
}
