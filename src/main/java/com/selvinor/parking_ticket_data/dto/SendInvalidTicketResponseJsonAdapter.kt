/*
 * Reads and writes SendInvalidTicketResponse with Moshi and keeps the constructor defaults of its
 * five optional fields. fromJson clears one bit of mask0 for each optional key it reads. When all
 * five were read, it calls the constructor directly. Otherwise it passes the mask to the synthetic
 * defaults constructor so that absent fields take their declared defaults. That constructor is
 * looked up once by reflection and cached in constructorRef, and toJson writes all six fields in
 * the order of options.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SendInvalidTicketResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendInvalidTicketResponse>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SendInvalidTicketResponse").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "description", "id",
      "locationName", "msisdn", "ticketPhotoUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  /**
   * Moshi's Any adapter returns whatever it builds for the value, such as a map, list, string,
   * number or boolean.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> =
      moshi.adapter(Any::class.java, emptySet(), "description")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Volatile so a constructor stored by one thread is seen by others; two threads arriving
   * together may each do the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SendInvalidTicketResponse>? = null

  public override fun fromJson(reader: JsonReader): SendInvalidTicketResponse {
    var createdAt: String? = null
    var description: Any? = null
    var id: Int? = null
    var locationName: String? = null
    var msisdn: String? = null
    var ticketPhotoUrl: String? = null
    // Starts with every bit set. Bits 0, 1, 3, 4 and 5 match the constructor positions of
    // createdAt, description, locationName, msisdn and ticketPhotoUrl, and each is cleared when
    // its key is read. Bit 2 belongs to id, which has no default and is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> {
          locationName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          msisdn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          ticketPhotoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc4 is -1 with bits 0, 1, 3, 4 and 5 cleared, so it matches only when all five
    // optional keys were present; if only id and createdAt were sent, mask0 is 0xfffffffe and the
    // reflective path runs.
    return if (mask0 == 0xffffffc4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SendInvalidTicketResponse(
          createdAt = createdAt,
          description = description,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          locationName = locationName,
          msisdn = msisdn,
          ticketPhotoUrl = ticketPhotoUrl
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SendInvalidTicketResponse> = this.constructorRef ?:
          SendInvalidTicketResponse::class.java.getDeclaredConstructor(String::class.java, Any::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // id is still checked before the call; the set bits in mask0 tell the constructor which
      // arguments to replace with defaults, and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          createdAt,
          description,
          id ?: throw Util.missingProperty("id", "id", reader),
          locationName,
          msisdn,
          ticketPhotoUrl,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SendInvalidTicketResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("description")
    nullableAnyAdapter.toJson(writer, value_.description)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("locationName")
    nullableStringAdapter.toJson(writer, value_.locationName)
    writer.name("msisdn")
    nullableStringAdapter.toJson(writer, value_.msisdn)
    writer.name("ticketPhotoUrl")
    nullableStringAdapter.toJson(writer, value_.ticketPhotoUrl)
    writer.endObject()
  }
}
