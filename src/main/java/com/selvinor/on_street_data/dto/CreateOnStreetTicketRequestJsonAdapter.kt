/*
 * Converts CreateOnStreetTicketRequest to and from a JSON object with eleven keys, delegating each
 * field's value to a nullable adapter that is built once from the supplied Moshi instance and
 * shared across same-typed fields. toJson writes every key in a fixed order. fromJson collects the
 * keys into local variables in whatever order they arrive and then builds the request in one
 * constructor call. Both directions use the same key set, so adding a field means changing the
 * options list, both methods and the constructor call together.
 */
package com.selvinor.on_street_data.dto

import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class CreateOnStreetTicketRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateOnStreetTicketRequest>() {
  /**
   * The position of each name here is the index that selectName returns, so the branches 0 to 10
   * in fromJson must follow this exact order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "durationInMinutes",
          "locationId",
          "locationSlotNumber",
          "vehicleId",
          "paymentMethod",
          "walletIdentifier",
          "walletId",
          "coupon",
          "subTotalCharge",
          "refNumber",
          "usePoints",
      )

  /**
   * Shared by the five Int fields; javaObjectType asks for the boxed Integer so that JSON null
   * reads as Kotlin null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "durationInMinutes")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "locationSlotNumber")

  private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
      moshi.adapter<CouponPaymentRequest?>(
          CouponPaymentRequest::class.java,
          emptySet(),
          "coupon",
      )

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "usePoints")

  override fun toJson(writer: JsonWriter, value_: CreateOnStreetTicketRequest?) {
    if (value_ == null) {
      // Only the outer object must be non-null; null fields inside it are passed on to the value
      // adapters.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key's name is written even when its value is null; whether the null pair is kept in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("durationInMinutes")
    nullableIntAdapter.toJson(writer, value_.durationInMinutes)

    writer.name("locationId")
    nullableIntAdapter.toJson(writer, value_.locationId)

    writer.name("locationSlotNumber")
    nullableStringAdapter.toJson(writer, value_.locationSlotNumber)

    writer.name("vehicleId")
    nullableIntAdapter.toJson(writer, value_.vehicleId)

    writer.name("paymentMethod")
    nullableStringAdapter.toJson(writer, value_.paymentMethod)

    writer.name("walletIdentifier")
    nullableStringAdapter.toJson(writer, value_.walletIdentifier)

    writer.name("walletId")
    nullableIntAdapter.toJson(writer, value_.walletId)

    writer.name("coupon")
    nullableCouponPaymentRequestAdapter.toJson(writer, value_.coupon)

    writer.name("subTotalCharge")
    nullableIntAdapter.toJson(writer, value_.subTotalCharge)

    writer.name("refNumber")
    nullableStringAdapter.toJson(writer, value_.refNumber)

    writer.name("usePoints")
    nullableBooleanAdapter.toJson(writer, value_.usePoints)

    writer.endObject()
  }

  override fun toString(): String =
      buildString(49) { append("GeneratedJsonAdapter(CreateOnStreetTicketRequest)") }

  override fun fromJson(reader: JsonReader): CreateOnStreetTicketRequest {
    // Every field starts as null, so a key absent from the input stays null rather than causing an
    // error.
    var durationInMinutes: Int? = null
    var locationId: Int? = null
    var locationSlotNumber: String? = null
    var vehicleId: Int? = null
    var paymentMethod: String? = null
    var walletIdentifier: String? = null
    var walletId: Int? = null
    var coupon: CouponPaymentRequest? = null
    var subTotalCharge: Int? = null
    var refNumber: String? = null
    var usePoints: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later assignment overwrites the earlier one, so the last
        // value wins.
        0 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
        1 -> locationId = nullableIntAdapter.fromJson(reader)
        2 -> locationSlotNumber = nullableStringAdapter.fromJson(reader)
        3 -> vehicleId = nullableIntAdapter.fromJson(reader)
        4 -> paymentMethod = nullableStringAdapter.fromJson(reader)
        5 -> walletIdentifier = nullableStringAdapter.fromJson(reader)
        6 -> walletId = nullableIntAdapter.fromJson(reader)
        7 -> coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
        8 -> subTotalCharge = nullableIntAdapter.fromJson(reader)
        9 -> refNumber = nullableStringAdapter.fromJson(reader)
        10 -> usePoints = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Both the name and its value must be consumed, even for a nested object, or the next
          // selectName would start reading in the wrong place.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // No field is checked for presence, so even an empty JSON object yields a request whose fields
    // are all null.
    return CreateOnStreetTicketRequest(
        durationInMinutes = durationInMinutes,
        locationId = locationId,
        locationSlotNumber = locationSlotNumber,
        vehicleId = vehicleId,
        paymentMethod = paymentMethod,
        walletIdentifier = walletIdentifier,
        walletId = walletId,
        coupon = coupon,
        subTotalCharge = subTotalCharge,
        refNumber = refNumber,
        usePoints = usePoints
    )
  }
}
