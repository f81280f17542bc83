/*
 * Converts WuzzEvtaZoResponse to and from a JSON object with six known keys, using one String
 * delegate and one Boolean delegate. fromJson records in a bit mask which keys appeared.
 * Afterwards it calls either the primary constructor or, through a cached reflective lookup, the
 * defaults constructor. toJson writes all six keys in declaration order.
 */
package com.selvinor.wuzz_notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WuzzEvtaZoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WuzzEvtaZoResponse>() {

    /**
     * Indices from selectName follow this order: uuid is 0 and smartTagUuid is 5, matching the
     * branches and the bits 0x1 to 0x20 in fromJson.
     */
    val options: Options = Options.of(
      "uuid", 
      "ticketNumber", 
      "checkinTime", 
      "pushNotifType", 
      "isAutoPaySelvinor", 
      "smartTagUuid")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    /**
     * The Boolean is boxed so that a JSON null becomes null instead of an error.
     */
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isAutoPaySelvinor")

    @Volatile
    private var constructorCache: Constructor<WuzzEvtaZoResponse>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("WuzzEvtaZoResponse").append(')') }

    override fun fromJson(reader: JsonReader): WuzzEvtaZoResponse {
      var uuid: String? = null
      var ticketNumber: String? = null
      var checkinTime: String? = null
      var pushNotifType: String? = null
      var isAutoPaySelvinor: Boolean? = null
      var smartTagUuid: String? = null
      // Each key read clears one of the low six bits. Because every default in WuzzEvtaZoResponse
      // is null, an absent key and an explicit null end up the same.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            uuid = stringAdapter.fromJson(reader)
            mask0 = mask0 and 1.inv()
          }
          1 -> {
            ticketNumber = stringAdapter.fromJson(reader)
            mask0 = mask0 and 2.inv()
          }
          2 -> {
            checkinTime = stringAdapter.fromJson(reader)
            mask0 = mask0 and 4.inv()
          }
          3 -> {
            pushNotifType = stringAdapter.fromJson(reader)
            mask0 = mask0 and 8.inv()
          }
          4 -> {
            isAutoPaySelvinor = booleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
          }
          5 -> {
            smartTagUuid = stringAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
          }
        }
      }
      reader.endObject()
      // All fields present: use the primary constructor; otherwise the defaults constructor.
      if (mask0 == -64) {
        // Clearing all six bits from -1 leaves -64, which is 0xFFFFFFC0.
        return WuzzEvtaZoResponse(uuid, ticketNumber, checkinTime, pushNotifType,
            isAutoPaySelvinor, smartTagUuid)
      } else {
        // The constructor is looked up once, with the six property types followed by the int mask
        // and the marker type, and later partial decodes reuse the cached one.
        val localConstructor = this.constructorCache ?:
            WuzzEvtaZoResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorCache = it
                }
        // For example, reading only uuid and pushNotifType gives mask0 = -1 - 1 - 8 = -10, so
        // ticketNumber, checkinTime, isAutoPaySelvinor and smartTagUuid keep their bits set and
        // take their null defaults.
        return localConstructor.newInstance(uuid, ticketNumber, checkinTime, pushNotifType,
            isAutoPaySelvinor, smartTagUuid, mask0, null)
      }
    }

    override fun toJson(writer: JsonWriter, value: WuzzEvtaZoResponse?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Null properties are also passed to the delegates; the writer's serializeNulls setting
      // decides whether they appear as null or are left out.
      writer.beginObject()
      writer.name("uuid")
      stringAdapter.toJson(writer, value.uuid)
      writer.name("ticketNumber")
      stringAdapter.toJson(writer, value.ticketNumber)
      writer.name("checkinTime")
      stringAdapter.toJson(writer, value.checkinTime)
      writer.name("pushNotifType")
      stringAdapter.toJson(writer, value.pushNotifType)
      writer.name("isAutoPaySelvinor")
      booleanAdapter.toJson(writer, value.isAutoPaySelvinor)
      writer.name("smartTagUuid")
      stringAdapter.toJson(writer, value.smartTagUuid)
      writer.endObject()
    }
}
