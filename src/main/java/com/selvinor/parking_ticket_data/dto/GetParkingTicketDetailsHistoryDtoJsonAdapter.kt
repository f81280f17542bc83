/*
 * Converts GetParkingTicketDetailsHistoryDto to and from a JSON object with Moshi, one property at
 * a time. The constructor asks the given Moshi instance for three delegate adapters once: nullable
 * Int, nullable String and a nullable list of Payment. Both fromJson and toJson reuse these
 * adapters. Reading matches each incoming key by its index in a fixed options table, fills local
 * variables and then builds the DTO. Writing emits all 25 properties in the same order as that
 * table, and since every property is nullable, an absent key never causes a failure.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetParkingTicketDetailsHistoryDtoJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetParkingTicketDetailsHistoryDto>() {
  /**
   * Each name's position in this table is the number that fromJson's when branches match on. For
   * example, "payments" sits at index 10 and must stay paired with branch 10, so inserting or
   * reordering a name here shifts every later branch. A new key belongs at the end, with a
   * matching branch and a toJson entry.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appliedDiscountAmount", "checkinTime",
      "checkoutTime", "convenienceFee", "durationInMinutes", "id", "locationId", "locationName",
      "mdrFee", "parkingFee", "payments", "rating", "refundAmount", "reviewId", "ticketNumber",
      "ticketStatus", "totalAmount", "uuid", "vehiclePlateNumber", "platformFee",
      "actualPlatformFee", "insuranceFee", "insuranceType", "actionType", "couponCode")

  /**
   * Int::class.javaObjectType requests the boxed Integer type so that a JSON null can come back as
   * null. The trailing string is only the property name used in error messages, and this one
   * adapter serves every Int? property.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "appliedDiscountAmount")

  /**
   * Shared by every String? property; the name argument only labels errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "checkinTime")

  /**
   * Types.newParameterizedType is needed because List<Payment> is erased at runtime, and Moshi
   * needs the full parameterized type to find the adapter for the Payment elements.
   */
  private val nullableListOfNullablePaymentAdapter: JsonAdapter<List<Payment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Payment::class.java), emptySet(),
      "payments")

  /**
   * Fixed label shown when the adapter is printed; the capacity 55 equals the length of the
   * appended text.
   */
  override fun toString(): String =
      buildString(55) { append("GeneratedJsonAdapter(GetParkingTicketDetailsHistoryDto)") }

  /**
   * The reader must be at the start of an object, or beginObject throws. Keys may come in any
   * order, and if a key repeats, its later value overwrites the earlier one. A missing key never
   * causes a failure here.
   */
  override fun fromJson(reader: JsonReader): GetParkingTicketDetailsHistoryDto {
    reader.beginObject()
    // Every local starts as null, so any key absent from the JSON leaves the matching DTO property
    // null.
    var appliedDiscountAmount: Int? = null
    var checkinTime: String? = null
    var checkoutTime: String? = null
    var convenienceFee: Int? = null
    var durationInMinutes: Int? = null
    var id: Int? = null
    var locationId: Int? = null
    var locationName: String? = null
    var mdrFee: Int? = null
    var parkingFee: Int? = null
    var payments: List<Payment>? = null
    var rating: Int? = null
    var refundAmount: Int? = null
    var reviewId: Int? = null
    var ticketNumber: String? = null
    var ticketStatus: String? = null
    var totalAmount: Int? = null
    var uuid: String? = null
    var vehiclePlateNumber: String? = null
    var platformFee: Int? = null
    var actualPlatformFee: Int? = null
    var insuranceFee: Int? = null
    var insuranceType: String? = null
    var actionType: String? = null
    var couponCode: String? = null
    while (reader.hasNext()) {
      // selectName returns the table index of the next key, or -1 when the key is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key, such as a field the server adds later, is consumed name first and then
          // value. This keeps the reader aligned on the next key instead of throwing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
        1 -> checkinTime = nullableStringAdapter.fromJson(reader)
        2 -> checkoutTime = nullableStringAdapter.fromJson(reader)
        3 -> convenienceFee = nullableIntAdapter.fromJson(reader)
        4 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
        5 -> id = nullableIntAdapter.fromJson(reader)
        6 -> locationId = nullableIntAdapter.fromJson(reader)
        7 -> locationName = nullableStringAdapter.fromJson(reader)
        8 -> mdrFee = nullableIntAdapter.fromJson(reader)
        9 -> parkingFee = nullableIntAdapter.fromJson(reader)
        // The list adapter reads the whole JSON array, decoding each element through the Payment
        // adapter that Moshi supplies.
        10 -> payments = nullableListOfNullablePaymentAdapter.fromJson(reader)
        11 -> rating = nullableIntAdapter.fromJson(reader)
        12 -> refundAmount = nullableIntAdapter.fromJson(reader)
        13 -> reviewId = nullableIntAdapter.fromJson(reader)
        14 -> ticketNumber = nullableStringAdapter.fromJson(reader)
        15 -> ticketStatus = nullableStringAdapter.fromJson(reader)
        16 -> totalAmount = nullableIntAdapter.fromJson(reader)
        17 -> uuid = nullableStringAdapter.fromJson(reader)
        18 -> vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
        19 -> platformFee = nullableIntAdapter.fromJson(reader)
        20 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
        21 -> insuranceFee = nullableIntAdapter.fromJson(reader)
        22 -> insuranceType = nullableStringAdapter.fromJson(reader)
        23 -> actionType = nullableStringAdapter.fromJson(reader)
        24 -> couponCode = nullableStringAdapter.fromJson(reader)
      }
    }
    // Consumes the closing brace so the caller's reader is left after this object rather than
    // inside it.
    reader.endObject()
    // Named arguments keep this call correct even if the constructor's parameter order changes.
    return GetParkingTicketDetailsHistoryDto(
        appliedDiscountAmount = appliedDiscountAmount,
        checkinTime = checkinTime,
        checkoutTime = checkoutTime,
        convenienceFee = convenienceFee,
        durationInMinutes = durationInMinutes,
        id = id,
        locationId = locationId,
        locationName = locationName,
        mdrFee = mdrFee,
        parkingFee = parkingFee,
        payments = payments,
        rating = rating,
        refundAmount = refundAmount,
        reviewId = reviewId,
        ticketNumber = ticketNumber,
        ticketStatus = ticketStatus,
        totalAmount = totalAmount,
        uuid = uuid,
        vehiclePlateNumber = vehiclePlateNumber,
        platformFee = platformFee,
        actualPlatformFee = actualPlatformFee,
        insuranceFee = insuranceFee,
        insuranceType = insuranceType,
        actionType = actionType,
        couponCode = couponCode
    )
  }

  /**
   * A null DTO is rejected up front, so callers that need to write null must wrap this adapter
   * with nullSafe(). Whether a null property appears as JSON null or is left out depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetParkingTicketDetailsHistoryDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written immediately before its value, in the same order as the options table,
    // because inside an object a value needs a preceding name.
    writer.beginObject()
    writer.name("appliedDiscountAmount")
    nullableIntAdapter.toJson(writer, value_.appliedDiscountAmount)
    writer.name("checkinTime")
    nullableStringAdapter.toJson(writer, value_.checkinTime)
    writer.name("checkoutTime")
    nullableStringAdapter.toJson(writer, value_.checkoutTime)
    writer.name("convenienceFee")
    nullableIntAdapter.toJson(writer, value_.convenienceFee)
    writer.name("durationInMinutes")
    nullableIntAdapter.toJson(writer, value_.durationInMinutes)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("locationId")
    nullableIntAdapter.toJson(writer, value_.locationId)
    writer.name("locationName")
    nullableStringAdapter.toJson(writer, value_.locationName)
    writer.name("mdrFee")
    nullableIntAdapter.toJson(writer, value_.mdrFee)
    writer.name("parkingFee")
    nullableIntAdapter.toJson(writer, value_.parkingFee)
    writer.name("payments")
    // The list adapter writes the JSON array and serializes each Payment through Moshi's Payment
    // adapter.
    nullableListOfNullablePaymentAdapter.toJson(writer, value_.payments)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("refundAmount")
    nullableIntAdapter.toJson(writer, value_.refundAmount)
    writer.name("reviewId")
    nullableIntAdapter.toJson(writer, value_.reviewId)
    writer.name("ticketNumber")
    nullableStringAdapter.toJson(writer, value_.ticketNumber)
    writer.name("ticketStatus")
    nullableStringAdapter.toJson(writer, value_.ticketStatus)
    writer.name("totalAmount")
    nullableIntAdapter.toJson(writer, value_.totalAmount)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("vehiclePlateNumber")
    nullableStringAdapter.toJson(writer, value_.vehiclePlateNumber)
    writer.name("platformFee")
    nullableIntAdapter.toJson(writer, value_.platformFee)
    writer.name("actualPlatformFee")
    nullableIntAdapter.toJson(writer, value_.actualPlatformFee)
    writer.name("insuranceFee")
    nullableIntAdapter.toJson(writer, value_.insuranceFee)
    writer.name("insuranceType")
    nullableStringAdapter.toJson(writer, value_.insuranceType)
    writer.name("actionType")
    nullableStringAdapter.toJson(writer, value_.actionType)
    writer.name("couponCode")
    nullableStringAdapter.toJson(writer, value_.couponCode)
    // Closes the object opened by beginObject; the two calls must stay balanced.
    writer.endObject()
  }
}
