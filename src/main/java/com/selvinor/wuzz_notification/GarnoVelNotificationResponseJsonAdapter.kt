/*
 * Converts between a JSON object and GarnoVelNotificationResponse using four shared delegate
 * adapters for fifteen known keys. fromJson stores each recognised value in a local and clears
 * that key's bit in a mask. At the end of the object, the mask picks either a direct constructor
 * call or a reflective call to the defaults constructor, and that constructor is cached in
 * constructorCache. toJson writes the same keys back from the object's properties in a fixed
 * order.
 */
package com.selvinor.wuzz_notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for GarnoVelNotificationResponse. It accepts keys in any order, and keys it
 * does not know are dropped.
 */
internal class GarnoVelNotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GarnoVelNotificationResponse>() {

    /**
     * selectName returns a name's position in this list, so the order here must match the when
     * branches and bits in fromJson. Adding a key means a new entry, branch, bit, constructor
     * parameter and all-present mask value.
     */
    val options: Options = Options.of(
      "checkInTime", 
      "checkOutTime", 
      "content", 
      "locationName", 
      "plateNumber", 
      "smartTagChallengeUrl", 
      "smartTagExitImage", 
      "ticketUuid", 
      "title", 
      "autoApproveTimeoutTime", 
      "autoApproveSetting", 
      "showSmartTagExitImage", 
      "smartTagIdentifier", 
      "vehicleType", 
      "totalParkingFee")

    /**
     * This one delegate serves every String property, although it is requested under the name
     * checkInTime, and it turns a JSON null into Kotlin null.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "checkInTime")

    val smartTagExitImageAdapter: JsonAdapter<SmartTagExitImage?> =
        moshi.adapter(SmartTagExitImage::class.java, emptySet(), "smartTagExitImage")

    /**
     * Boolean and Int are requested as boxed types so that a JSON null becomes null instead of
     * failing as a primitive.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "showSmartTagExitImage")

    val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "totalParkingFee")

    /**
     * This is filled by the first decode that misses a key and reused afterwards. Volatile makes
     * the stored constructor visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<GarnoVelNotificationResponse>? = null

    /**
     * The 54 is only an initial capacity for the builder.
     */
    override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GarnoVelNotificationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GarnoVelNotificationResponse {
      var checkInTime: String? = null
      var checkOutTime: String? = null
      var content: String? = null
      var locationName: String? = null
      var plateNumber: String? = null
      var smartTagChallengeUrl: String? = null
      var smartTagExitImage: SmartTagExitImage? = null
      var ticketUuid: String? = null
      var title: String? = null
      var autoApproveTimeoutTime: String? = null
      var autoApproveSetting: String? = null
      var showSmartTagExitImage: Boolean? = null
      var smartTagIdentifier: String? = null
      var vehicleType: String? = null
      var totalParkingFee: Int? = null
      // The mask starts with every bit set, and each key read clears its own bit, so a bit still
      // set means that key never appeared. An explicit JSON null still clears the bit, and a
      // repeated key overwrites the earlier value.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown names and their values, of any shape, are consumed so the reader stays
            // positioned on the next name.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            checkInTime = stringAdapter.fromJson(reader)
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            checkOutTime = stringAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
          }
          2 -> {
            content = stringAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
          }
          3 -> {
            locationName = stringAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
          }
          4 -> {
            plateNumber = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            smartTagChallengeUrl = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
          }
          6 -> {
            smartTagExitImage = smartTagExitImageAdapter.fromJson(reader)
            mask0 = mask0 and 0x40.inv()
          }
          7 -> {
            ticketUuid = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x80.inv()
          }
          8 -> {
            title = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x100.inv()
          }
          9 -> {
            autoApproveTimeoutTime = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x200.inv()
          }
          10 -> {
            autoApproveSetting = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x400.inv()
          }
          11 -> {
            showSmartTagExitImage = booleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x800.inv()
          }
          12 -> {
            smartTagIdentifier = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1000.inv()
          }
          13 -> {
            vehicleType = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x2000.inv()
          }
          14 -> {
            totalParkingFee = integerAdapter.fromJson(reader)
            mask0 = mask0 and 0x4000.inv()
          }
        }
      }
      reader.endObject()
      // All fields present: use the primary constructor; otherwise the defaults constructor.
      if (mask0 == -32768) {
        // This branch is reached only when bits 0 through 14 are all cleared: -1 with 0x7FFF
        // removed is -32768.
        return GarnoVelNotificationResponse(checkInTime, checkOutTime,
            content, locationName, plateNumber, smartTagChallengeUrl, smartTagExitImage,
            ticketUuid, title, autoApproveTimeoutTime, autoApproveSetting,
            showSmartTagExitImage, smartTagIdentifier, vehicleType, totalParkingFee)
      } else {
        // The signature is the fifteen property types, then a primitive int for the mask and the
        // marker type. If the class's properties change, this list must change too, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor = this.constructorCache ?:
            GarnoVelNotificationResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, SmartTagExitImage::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorCache = it
                }
        // Bits still set in mask0 make the constructor use that parameter's declared default. For
        // example, if only title and totalParkingFee are read, mask0 is -1 - 0x100 - 0x4000 =
        // -16641 and the other thirteen parameters take defaults. The trailing null fills the
        // marker slot.
        return localConstructor.newInstance(checkInTime, checkOutTime, content,
            locationName, plateNumber, smartTagChallengeUrl, smartTagExitImage, ticketUuid, title,
            autoApproveTimeoutTime, autoApproveSetting, showSmartTagExitImage, smartTagIdentifier,
            vehicleType, totalParkingFee, mask0, null)
      }
    }

    override fun toJson(writer: JsonWriter, value: GarnoVelNotificationResponse?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every key is written whatever its value; whether a null property appears as null or is
      // dropped depends on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("checkInTime")
      stringAdapter.toJson(writer, value.checkInTime)
      writer.name("checkOutTime")
      stringAdapter.toJson(writer, value.checkOutTime)
      writer.name("content")
      stringAdapter.toJson(writer, value.content)
      writer.name("locationName")
      stringAdapter.toJson(writer, value.locationName)
      writer.name("plateNumber")
      stringAdapter.toJson(writer, value.plateNumber)
      writer.name("smartTagChallengeUrl")
      stringAdapter.toJson(writer, value.smartTagChallengeUrl)
      writer.name("smartTagExitImage")
      smartTagExitImageAdapter.toJson(writer, value.smartTagExitImage)
      writer.name("ticketUuid")
      stringAdapter.toJson(writer, value.ticketUuid)
      writer.name("title")
      stringAdapter.toJson(writer, value.title)
      writer.name("autoApproveTimeoutTime")
      stringAdapter.toJson(writer, value.autoApproveTimeoutTime)
      writer.name("autoApproveSetting")
      stringAdapter.toJson(writer, value.autoApproveSetting)
      writer.name("showSmartTagExitImage")
      booleanAdapter.toJson(writer, value.showSmartTagExitImage)
      writer.name("smartTagIdentifier")
      stringAdapter.toJson(writer, value.wuzzNumber)
      writer.name("vehicleType")
      stringAdapter.toJson(writer, value.vehicleType)
      writer.name("totalParkingFee")
      integerAdapter.toJson(writer, value.totalParkingFee)
      writer.endObject()
    }
}
