package com.selvinor.parking_ticket_data.dto

import Me.H_2
import Me.o
import Me.r_2
import Me.t_2
import Me.z_2

import Ne.f_2

import java.lang.reflect.Constructor

/**
 * Reads SendInvalidTicketResponse and uses a bit mask to record which defaulted parameters
 * appeared in the JSON.
 */
class SendInvalidTicketResponseJsonAdapter(
  moshi: H_2
) : o<SendInvalidTicketResponse>() {
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SendInvalidTicketResponse").append(')') }

  private val options: r_2 = r_2.a("createdAt", "description", "id",
      "locationName", "msisdn", "ticketPhotoUrl")

  private val nullableStringAdapter: o<String?> =
      moshi.b(String::class.java, emptySet(), "createdAt")

  private val nullableAnyAdapter: o<Any?> =
      moshi.b(Any::class.java, emptySet(), "description")

  private val intAdapter: o<Int> = moshi.b(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Set after the first lookup. Concurrent readers may each look it up once, which only repeats
   * the work.
   */
  @Volatile
  private var constructorRef: Constructor<SendInvalidTicketResponse>? = null

  public override fun fromJson(reader: t_2): SendInvalidTicketResponse {
    var createdAt: String? = null
    var description: Any? = null
    var id: Int? = null
    var locationName: String? = null
    var msisdn: String? = null
    var ticketPhotoUrl: String? = null
    // Starts with every bit set. Reading a defaulted parameter clears its bit: createdAt 0,
    // description 1, locationName 3, msisdn 4, ticketPhotoUrl 5. Bit 2 belongs to id, which has no
    // default and is never cleared.
    var mask0 = -1
    reader.h()
    while (reader.s()) {
      when (reader.e0(options)) {
        0 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> id = intAdapter.fromJson(reader) ?: throw f_2.j("id", "id", reader)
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
          reader.j0()
          reader.m0()
        }
      }
    }
    reader.k()
    // 0xffffffc4 is -1 with bits 0, 1, 3, 4 and 5 cleared, meaning all five defaulted keys were
    // present. If msisdn is absent, mask0 is 0xffffffd4 and the reflective path applies its
    // default.
    return if (mask0 == 0xffffffc4.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      SendInvalidTicketResponse(
          createdAt = createdAt,
          description = description,
          id = id ?: throw f_2.e("id", "id", reader),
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
          Int::class.javaPrimitiveType, f_2.c).also {
          this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with their defaults, and the
      // trailing null fills its final parameter. A missing id still fails before this call.
      localConstructor.newInstance(
          createdAt,
          description,
          id ?: throw f_2.e("id", "id", reader),
          locationName,
          msisdn,
          ticketPhotoUrl,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: z_2, value_: SendInvalidTicketResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.h()
    writer.C("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.C("description")
    nullableAnyAdapter.toJson(writer, value_.description)
    writer.C("id")
    intAdapter.toJson(writer, value_.id)
    writer.C("locationName")
    nullableStringAdapter.toJson(writer, value_.locationName)
    writer.C("msisdn")
    nullableStringAdapter.toJson(writer, value_.msisdn)
    writer.C("ticketPhotoUrl")
    nullableStringAdapter.toJson(writer, value_.ticketPhotoUrl)
    writer.r()
  }
}
