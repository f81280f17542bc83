/*
 * Converts GetOnStreetTicketDetailsResponse to and from a JSON object with Moshi, using a fixed
 * table of 21 key names and one delegate adapter per value type, all built once from the Moshi
 * instance at construction. fromJson reads keys in any order into local variables and skips
 * unknown keys. Only after the object closes does it build the response, failing if locationId,
 * durationInMinutes or parkingFee never arrived. toJson writes the same 21 keys back in table
 * order. The key table and the when branches in fromJson share index positions, so the two must be
 * edited together.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.Types
import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetOnStreetTicketDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetOnStreetTicketDetailsResponse>() {
    /**
     * selectName returns the position of a key in this list, so the order here fixes the branch
     * numbers in fromJson: uuid is 0, locationId is 6 and ticketStatus is 20. Adding or reordering
     * a name means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "uuid",
            "checkinTime",
            "checkoutTime",
            "vehiclePlateNumber",
            "vehicleType",
            "parkingLocation",
            "locationId",
            "locationSlotNumber",
            "durationInMinutes",
            "ticketNumber",
            "parkingFee",
            "convenienceFee",
            "mdrFee",
            "appliedDiscountAmount",
            "subTotalCharge",
            "activities",
            "coupon",
            "couponApplied",
            "platformFee",
            "actualPlatformFee",
            "ticketStatus",
        )

    /**
     * One String adapter serves every string field, not only uuid, and it carries JSON null
     * through as a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * This non-null Int adapter is used only for the three required fields locationId,
     * durationInMinutes and parkingFee.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "locationId")

    /**
     * javaObjectType asks for the boxed Integer type rather than primitive int, so that JSON null
     * can be read and written for the optional fee fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "convenienceFee")

    /**
     * The element type is built with Types.newParameterizedType because
     * List<GetTicketDetailItemResponse> cannot be expressed as a plain class token; Moshi resolves
     * the element adapter from it.
     */
    private val nullableListOfGetTicketDetailItemResponseAdapter:
        JsonAdapter<List<GetTicketDetailItemResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GetTicketDetailItemResponse::class.java),
            emptySet(),
            "activities",
        )

    private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
        moshi.adapter(CouponPaymentRequest::class.java, emptySet(), "coupon")

    /**
     * The boxed Boolean type lets couponApplied hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "couponApplied")

    /**
     * Capacity 54 matches the final text length: 21 characters of prefix, 32 of the type name and
     * 1 closing parenthesis.
     */
    override fun toString(): String =
        buildString(54) {
            append("GeneratedJsonAdapter(")
            append("GetOnStreetTicketDetailsResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetOnStreetTicketDetailsResponse {
        // Every field starts as null so the code can tell afterwards which keys were absent; for
        // the three required ints, null at the end means the key was never seen.
        var uuid: String? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var vehiclePlateNumber: String? = null
        var vehicleType: String? = null
        var parkingLocation: String? = null
        var locationId: Int? = null
        var locationSlotNumber: String? = null
        var durationInMinutes: Int? = null
        var ticketNumber: String? = null
        var parkingFee: Int? = null
        var convenienceFee: Int? = null
        var mdrFee: Int? = null
        var appliedDiscountAmount: Int? = null
        var subTotalCharge: Int? = null
        var activities: List<GetTicketDetailItemResponse>? = null
        var coupon: CouponPaymentRequest? = null
        var couponApplied: Boolean? = null
        var platformFee: Int? = null
        var actualPlatformFee: Int? = null
        var ticketStatus: String? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> checkinTime = nullableStringAdapter.fromJson(reader)
                2 -> checkoutTime = nullableStringAdapter.fromJson(reader)
                3 -> vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                4 -> vehicleType = nullableStringAdapter.fromJson(reader)
                5 -> parkingLocation = nullableStringAdapter.fromJson(reader)
                6 -> {
                    locationId = intAdapter.fromJson(reader)
                    if (locationId == null) {
                        // A key that is present with a null value is reported here as
                        // unexpectedNull, which is distinct from the missingProperty error raised
                        // later when the key is absent altogether.
                        throw unexpectedNull("locationId", "locationId", reader)
                    }
                }

                7 -> locationSlotNumber = nullableStringAdapter.fromJson(reader)
                8 -> {
                    durationInMinutes = intAdapter.fromJson(reader)
                    if (durationInMinutes == null) {
                        throw unexpectedNull("durationInMinutes", "durationInMinutes", reader)
                    }
                }

                9 -> ticketNumber = nullableStringAdapter.fromJson(reader)
                10 -> {
                    parkingFee = intAdapter.fromJson(reader)
                    if (parkingFee == null) {
                        throw unexpectedNull("parkingFee", "parkingFee", reader)
                    }
                }

                11 -> convenienceFee = nullableIntAdapter.fromJson(reader)
                12 -> mdrFee = nullableIntAdapter.fromJson(reader)
                13 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
                14 -> subTotalCharge = nullableIntAdapter.fromJson(reader)
                15 -> activities = nullableListOfGetTicketDetailItemResponseAdapter.fromJson(reader)
                16 -> coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
                17 -> couponApplied = nullableBooleanAdapter.fromJson(reader)
                18 -> platformFee = nullableIntAdapter.fromJson(reader)
                19 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
                20 -> ticketStatus = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1, and both its name and its whole value, including
                    // any nested object or array, are skipped so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the required-field checks, so a missing field is reported only
        // after the whole object has been consumed.
        reader.endObject()
        // Named arguments are evaluated in the order written, so for an empty object {} the error
        // names locationId first, ahead of durationInMinutes and parkingFee.
        return GetOnStreetTicketDetailsResponse(
            uuid = uuid,
            checkinTime = checkinTime,
            checkoutTime = checkoutTime,
            vehiclePlateNumber = vehiclePlateNumber,
            vehicleType = vehicleType,
            parkingLocation = parkingLocation,
            locationId = locationId ?: throw missingProperty("locationId", "locationId", reader),
            locationSlotNumber = locationSlotNumber,
            durationInMinutes = durationInMinutes ?: throw missingProperty("durationInMinutes", "durationInMinutes", reader),
            ticketNumber = ticketNumber,
            parkingFee = parkingFee ?: throw missingProperty("parkingFee", "parkingFee", reader),
            convenienceFee = convenienceFee,
            mdrFee = mdrFee,
            appliedDiscountAmount = appliedDiscountAmount,
            subTotalCharge = subTotalCharge,
            activities = activities,
            coupon = coupon,
            couponApplied = couponApplied,
            platformFee = platformFee,
            actualPlatformFee = actualPlatformFee,
            ticketStatus = ticketStatus,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetOnStreetTicketDetailsResponse?,
    ) {
        // This adapter rejects a null root value; callers that need null must use the nullSafe
        // wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, and null values are passed to
        // the nullable adapters; whether those entries appear in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, value_.checkinTime)
        writer.name("checkoutTime")
        nullableStringAdapter.toJson(writer, value_.checkoutTime)
        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, value_.vehiclePlateNumber)
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value_.vehicleType)
        writer.name("parkingLocation")
        nullableStringAdapter.toJson(writer, value_.parkingLocation)
        writer.name("locationId")
        // These three fields go through the non-null Int adapter, matching the checks that
        // fromJson applies to them.
        intAdapter.toJson(writer, value_.locationId)
        writer.name("locationSlotNumber")
        nullableStringAdapter.toJson(writer, value_.locationSlotNumber)
        writer.name("durationInMinutes")
        intAdapter.toJson(writer, value_.durationInMinutes)
        writer.name("ticketNumber")
        nullableStringAdapter.toJson(writer, value_.ticketNumber)
        writer.name("parkingFee")
        intAdapter.toJson(writer, value_.parkingFee)
        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, value_.convenienceFee)
        writer.name("mdrFee")
        nullableIntAdapter.toJson(writer, value_.mdrFee)
        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, value_.appliedDiscountAmount)
        writer.name("subTotalCharge")
        nullableIntAdapter.toJson(writer, value_.subTotalCharge)
        writer.name("activities")
        nullableListOfGetTicketDetailItemResponseAdapter.toJson(writer, value_.activities)
        writer.name("coupon")
        nullableCouponPaymentRequestAdapter.toJson(writer, value_.coupon)
        writer.name("couponApplied")
        nullableBooleanAdapter.toJson(writer, value_.couponApplied)
        writer.name("platformFee")
        nullableIntAdapter.toJson(writer, value_.platformFee)
        writer.name("actualPlatformFee")
        nullableIntAdapter.toJson(writer, value_.actualPlatformFee)
        writer.name("ticketStatus")
        nullableStringAdapter.toJson(writer, value_.ticketStatus)
        writer.endObject()
    }
}
