/*
 * Converts ParkingTicketPaymentRequest to and from JSON with Moshi. fromJson matches each key by
 * its position in options and hands the value to a nested adapter for its type. It also records in
 * a bitmask which keys with defaults appeared. It then picks either the plain constructor or a
 * reflective one that fills in the defaults. toJson writes all eight keys in one fixed order.
 * constructorRef caches the reflective constructor across calls.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import com.selvinor.coupon_data.dto.CouponPaymentRequest

import java.lang.reflect.Constructor

class ParkingTicketPaymentRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ParkingTicketPaymentRequest>() {
  /**
   * selectName returns the index of the matched name in this list, and the when branches in
   * fromJson rely on that order, so any reordering must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ticketId", "subTotalCharge",
      "paymentMethod", "walletIdentifier", "walletId", "coupon", "refNumber", "usePoints")

  /**
   * This single Int? adapter also serves subTotalCharge and walletId, though it names only
   * ticketId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "ticketId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentMethod")

  private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
      moshi.adapter(CouponPaymentRequest::class.java, emptySet(), "coupon")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "usePoints")

  /**
   * This is filled on the first fromJson call that misses a key; two threads racing may each look
   * the constructor up, which only repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<ParkingTicketPaymentRequest>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"ParkingTicketPaymentRequest"})"

  override fun fromJson(reader: JsonReader): ParkingTicketPaymentRequest {
    // A key absent from the JSON leaves its local null, but that null reaches the object only
    // where the parameter's bit was cleared.
    var ticketId: Int? = null
    var subTotalCharge: Int? = null
    var walletIdentifier: String? = null
    var walletId: Int? = null
    var coupon: CouponPaymentRequest? = null
    var usePoints: Boolean? = null
    // Each cleared bit marks a defaulted constructor parameter that was present in the JSON
    var accumulatedMask0 = -1
    var paymentMethod: String? = null
    var refNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed, name and value, so extra fields never make parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ticketId = nullableIntAdapter.fromJson(reader)
          accumulatedMask0 = accumulatedMask0 and (1.inv())
        }
        1 -> {
          subTotalCharge = nullableIntAdapter.fromJson(reader)
          accumulatedMask0 = accumulatedMask0 and (2.inv())
        }
        2 -> {
          paymentMethod = nullableStringAdapter.fromJson(reader)
          accumulatedMask0 = accumulatedMask0 and (4.inv())
        }
        3 -> {
          walletIdentifier = nullableStringAdapter.fromJson(reader)
          accumulatedMask0 = accumulatedMask0 and (8.inv())
        }
        4 -> {
          walletId = nullableIntAdapter.fromJson(reader)
          accumulatedMask0 = accumulatedMask0 and (16.inv())
        }
        5 -> {
          // coupon clears no bit, so whether it is present never affects which constructor is
          // chosen.
          coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
        }
        6 -> {
          refNumber = nullableStringAdapter.fromJson(reader)
          accumulatedMask0 = accumulatedMask0 and (64.inv())
        }
        7 -> {
          usePoints = nullableBooleanAdapter.fromJson(reader)
          accumulatedMask0 = accumulatedMask0 and (128.inv())
        }
      }
    }
    reader.endObject()
    // -224 is -1 with bits 1, 2, 4, 8, 16, 64 and 128 cleared (sum 223), meaning all seven keys
    // with defaults were seen; for example, JSON lacking refNumber leaves 64 set, giving -160 and
    // the reflective branch.
    return if (accumulatedMask0 == -224) {
      ParkingTicketPaymentRequest(
        ticketId = ticketId,
        subTotalCharge = subTotalCharge,
        paymentMethod = paymentMethod,
        walletIdentifier = walletIdentifier,
        walletId = walletId,
        coupon = coupon,
        refNumber = refNumber,
        usePoints = usePoints
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<ParkingTicketPaymentRequest> = this.constructorRef ?:
            ParkingTicketPaymentRequest::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
            CouponPaymentRequest::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.java,
             Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        // The lookup result is stored so later calls skip the reflection.
        this@ParkingTicketPaymentRequestJsonAdapter.constructorRef = this
      }
      // The synthetic constructor uses a default for every parameter whose bit is still set and
      // ignores the passed value; the trailing null fills the marker slot.
      localConstructor.newInstance(
        ticketId,
        subTotalCharge,
        paymentMethod,
        walletIdentifier,
        walletId,
        coupon,
        refNumber,
        usePoints,
        accumulatedMask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: ParkingTicketPaymentRequest?): Unit {
    // A top-level null is rejected here; nullSafe() is the way to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written whether or not it was present when the object was read.
    writer.beginObject()
    writer.name("ticketId")
    nullableIntAdapter.toJson(writer, value.ticketId)
    writer.name("subTotalCharge")
    nullableIntAdapter.toJson(writer, value.subTotalCharge)
    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value.paymentMethod)
    writer.name("walletIdentifier")
    nullableStringAdapter.toJson(writer, value.walletIdentifier)
    writer.name("walletId")
    nullableIntAdapter.toJson(writer, value.walletId)
    writer.name("coupon")
    nullableCouponPaymentRequestAdapter.toJson(writer, value.coupon)
    writer.name("refNumber")
    nullableStringAdapter.toJson(writer, value.refNumber)
    writer.name("usePoints")
    nullableBooleanAdapter.toJson(writer, value.usePoints)
    writer.endObject()
  }
}
