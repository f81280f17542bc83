/*
 * Turns a ticket JSON object with 45 known keys into a TicketDto and back. fromJson matches each
 * name against the options table, whose positions are the numbers in the when branches, stores the
 * value in a local, and skips unknown names. After endObject it passes every local to the
 * TicketDto constructor. Three keys, id, durationInMinutes and locationId, are required non-null
 * integers; all other keys treat null and absence alike. toJson writes the names in the table's
 * order through the same five shared value adapters.
 */
package com.selvinor.parking_ticket_data.dto


import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName")
class TicketDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TicketDto>() {

    /**
     * The order here matters: selectName returns a name's position in this table, and fromJson's
     * when branches depend on those positions. Inserting or reordering a name shifts every later
     * branch unless the branches are renumbered with it. Example: "ticketStatus" is at position
     * 14, so it lands in branch 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "createdAt",
        "updatedAt",
        "ticketNumber",
        "checkinTime",
        "checkoutTime",
        "checkInType",
        "ticketType",
        "parkingFee",
        "totalParkingFee",
        "duration",
        "durationInMinutes",
        "gracePeriod",
        "ticketStatus",
        "vehicleType",
        "vehiclePlateNumber",
        "vehicleNickname",
        "parkingLocation",
        "locationId",
        "accountId",
        "deviceId",
        "reservationId",
        "insuranceTitle",
        "insuranceUrl",
        "appliedDiscountAmount",
        "subTotalCharge",
        "mdrFee",
        "estParkingFee",
        "convenienceFee",
        "refundAmount",
        "valet",
        "contactInformation",
        "payments",
        "logoUrl",
        "deletedAt",
        "totalRefundedAmount",
        "currentTotalParkingFee",
        "wsPaymentStatus",
        "reviewId",
        "checkInIdentifier",
        "insuranceType",
        "insuranceFee",
        "updatedAtInsurance",
        "createdFrom",
    )

    /**
     * This non-null Int adapter is shared by all three required fields; the "id" label only names
     * a field in a lookup error and does not limit which fields use it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One nullable String adapter serves every string field, not only uuid.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    /**
     * Int::class.javaObjectType is the boxed Integer type, so this adapter can yield null; it
     * backs every optional integer field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "parkingFee")

    /**
     * Only subTotalCharge uses Long. Every other number goes through an Int adapter, where a value
     * outside the Int range, such as 3000000000, fails to read rather than being narrowed.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(java.lang.Long::class.java, emptySet(), "subTotalCharge")

    /**
     * The boxed Boolean type lets valet be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "valet")

    /**
     * Types.newParameterizedType builds the List<PaymentDto> type, so Moshi returns a collection
     * adapter that reads a JSON array element by element through the PaymentDto adapter.
     */
    private val nullableListOfPaymentDtoAdapter: JsonAdapter<List<PaymentDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentDto::class.java), emptySet(), "payments")

    /**
     * The builder capacity, 31, equals the length of the literal.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(TicketDto)") }

    override fun fromJson(reader: JsonReader): TicketDto {
        // Every local starts as null, so after the loop a null means the key was absent or carried
        // JSON null. For the three required fields the adapter already rejects null, so a null
        // there can only mean the key was absent.
        var id: Int? = null
        var uuid: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var ticketNumber: String? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var checkInType: String? = null
        var ticketType: String? = null
        var parkingFee: Int? = null
        var totalParkingFee: Int? = null
        var duration: String? = null
        var durationInMinutes: Int? = null
        var gracePeriod: Int? = null
        var ticketStatus: String? = null
        var vehicleType: String? = null
        var vehiclePlateNumber: String? = null
        var vehicleNickname: String? = null
        var parkingLocation: String? = null
        var locationId: Int? = null
        var accountId: String? = null
        var deviceId: String? = null
        var reservationId: Int? = null
        var insuranceTitle: String? = null
        var insuranceUrl: String? = null
        var appliedDiscountAmount: Int? = null
        var subTotalCharge: Long? = null
        var mdrFee: Int? = null
        var estParkingFee: Int? = null
        var convenienceFee: Int? = null
        var refundAmount: Int? = null
        var valet: Boolean? = null
        var contactInformation: String? = null
        var payments: List<PaymentDto>? = null
        var logoUrl: String? = null
        var deletedAt: String? = null
        var totalRefundedAmount: Int? = null
        var currentTotalParkingFee: Int? = null
        var wsPaymentStatus: String? = null
        var reviewId: Int? = null
        var checkInIdentifier: String? = null
        var insuranceType: String? = null
        var insuranceFee: Int? = null
        var updatedAtInsurance: String? = null
        var createdFrom: String? = null
        // beginObject fails unless the next token opens an object, so a top-level array or
        // primitive is rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its position. On no match it returns
            // -1 without consuming the name, which is why the -1 branch calls skipName before
            // skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // A literal null for id throws unexpectedNull at once, while a missing id is
                    // detected only when the constructor arguments are built below. If a key
                    // repeats, the later value overwrites the earlier one.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // Nullable fields treat JSON null and absence the same way: both leave the
                    // local null, and nothing tells them apart afterwards.
                    uuid = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    ticketNumber = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    checkinTime = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    checkoutTime = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    checkInType = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    ticketType = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    // Fee and amount fields are read as whole Ints, so a fractional JSON number
                    // such as 12.5 cannot be read and fails.
                    parkingFee = nullableIntAdapter.fromJson(reader)
                }
                10 -> {
                    totalParkingFee = nullableIntAdapter.fromJson(reader)
                }
                11 -> {
                    duration = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    // The same rule as id applies here: durationInMinutes must be present and
                    // non-null, while the duration string at position 11 may be missing.
                    durationInMinutes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationInMinutes", "durationInMinutes", reader)
                }
                13 -> {
                    gracePeriod = nullableIntAdapter.fromJson(reader)
                }
                14 -> {
                    ticketStatus = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    vehicleType = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    vehicleNickname = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    parkingLocation = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    // locationId is the third required integer; the other location data, such as
                    // parkingLocation, is optional.
                    locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "locationId", reader)
                }
                20 -> {
                    accountId = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    deviceId = nullableStringAdapter.fromJson(reader)
                }
                22 -> {
                    reservationId = nullableIntAdapter.fromJson(reader)
                }
                23 -> {
                    insuranceTitle = nullableStringAdapter.fromJson(reader)
                }
                24 -> {
                    insuranceUrl = nullableStringAdapter.fromJson(reader)
                }
                25 -> {
                    appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
                }
                26 -> {
                    // This field is read with the Long adapter, so totals above 2147483647 still
                    // fit here, unlike the Int amount fields around it.
                    subTotalCharge = nullableLongAdapter.fromJson(reader)
                }
                27 -> {
                    mdrFee = nullableIntAdapter.fromJson(reader)
                }
                28 -> {
                    estParkingFee = nullableIntAdapter.fromJson(reader)
                }
                29 -> {
                    convenienceFee = nullableIntAdapter.fromJson(reader)
                }
                30 -> {
                    refundAmount = nullableIntAdapter.fromJson(reader)
                }
                31 -> {
                    // valet accepts JSON true, false or null; a quoted "true" is a string token
                    // and fails to read.
                    valet = nullableBooleanAdapter.fromJson(reader)
                }
                32 -> {
                    contactInformation = nullableStringAdapter.fromJson(reader)
                }
                33 -> {
                    // A null or absent payments key leaves the list null rather than empty, so
                    // null and [] stay distinct.
                    payments = nullableListOfPaymentDtoAdapter.fromJson(reader)
                }
                34 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
                }
                35 -> {
                    deletedAt = nullableStringAdapter.fromJson(reader)
                }
                36 -> {
                    totalRefundedAmount = nullableIntAdapter.fromJson(reader)
                }
                37 -> {
                    currentTotalParkingFee = nullableIntAdapter.fromJson(reader)
                }
                38 -> {
                    wsPaymentStatus = nullableStringAdapter.fromJson(reader)
                }
                39 -> {
                    reviewId = nullableIntAdapter.fromJson(reader)
                }
                40 -> {
                    checkInIdentifier = nullableStringAdapter.fromJson(reader)
                }
                41 -> {
                    insuranceType = nullableStringAdapter.fromJson(reader)
                }
                42 -> {
                    insuranceFee = nullableIntAdapter.fromJson(reader)
                }
                43 -> {
                    updatedAtInsurance = nullableStringAdapter.fromJson(reader)
                }
                44 -> {
                    createdFrom = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader stops at the next name and the loop stays aligned.
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed before construction, so a missing required field is
        // reported only after all of its keys have been read.
        reader.endObject()
        // All 45 parameters are passed explicitly, so any default values declared on TicketDto
        // never apply here, and an absent optional key always becomes null. Example:
        // {"id":1,"durationInMinutes":30,"locationId":7} builds a ticket with those three values
        // and 42 nulls.
        return TicketDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            uuid = uuid,
            createdAt = createdAt,
            updatedAt = updatedAt,
            ticketNumber = ticketNumber,
            checkinTime = checkinTime,
            checkoutTime = checkoutTime,
            checkInType = checkInType,
            ticketType = ticketType,
            parkingFee = parkingFee,
            totalParkingFee = totalParkingFee,
            duration = duration,
            durationInMinutes = durationInMinutes ?: throw Util.missingProperty("durationInMinutes", "durationInMinutes", reader),
            gracePeriod = gracePeriod,
            ticketStatus = ticketStatus,
            vehicleType = vehicleType,
            vehiclePlateNumber = vehiclePlateNumber,
            vehicleNickname = vehicleNickname,
            parkingLocation = parkingLocation,
            locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
            accountId = accountId,
            deviceId = deviceId,
            reservationId = reservationId,
            insuranceTitle = insuranceTitle,
            insuranceUrl = insuranceUrl,
            appliedDiscountAmount = appliedDiscountAmount,
            subTotalCharge = subTotalCharge,
            mdrFee = mdrFee,
            estParkingFee = estParkingFee,
            convenienceFee = convenienceFee,
            refundAmount = refundAmount,
            valet = valet,
            contactInformation = contactInformation,
            payments = payments,
            logoUrl = logoUrl,
            deletedAt = deletedAt,
            totalRefundedAmount = totalRefundedAmount,
            currentTotalParkingFee = currentTotalParkingFee,
            wsPaymentStatus = wsPaymentStatus,
            reviewId = reviewId,
            checkInIdentifier = checkInIdentifier,
            insuranceType = insuranceType,
            insuranceFee = insuranceFee,
            updatedAtInsurance = updatedAtInsurance,
            createdFrom = createdFrom,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TicketDto?) {
        // A null ticket is refused; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in table order. Whether null optional fields appear as "name": null or
        // are dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        // The three required Ints are written through intAdapter and never emit null.
        intAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("ticketNumber")
        nullableStringAdapter.toJson(writer, value_.ticketNumber)
        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, value_.checkinTime)
        writer.name("checkoutTime")
        nullableStringAdapter.toJson(writer, value_.checkoutTime)
        writer.name("checkInType")
        nullableStringAdapter.toJson(writer, value_.checkInType)
        writer.name("ticketType")
        nullableStringAdapter.toJson(writer, value_.ticketType)
        writer.name("parkingFee")
        nullableIntAdapter.toJson(writer, value_.parkingFee)
        writer.name("totalParkingFee")
        nullableIntAdapter.toJson(writer, value_.totalParkingFee)
        writer.name("duration")
        nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("durationInMinutes")
        intAdapter.toJson(writer, value_.durationInMinutes)
        writer.name("gracePeriod")
        nullableIntAdapter.toJson(writer, value_.gracePeriod)
        writer.name("ticketStatus")
        nullableStringAdapter.toJson(writer, value_.ticketStatus)
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value_.vehicleType)
        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, value_.vehiclePlateNumber)
        writer.name("vehicleNickname")
        nullableStringAdapter.toJson(writer, value_.vehicleNickname)
        writer.name("parkingLocation")
        nullableStringAdapter.toJson(writer, value_.parkingLocation)
        writer.name("locationId")
        intAdapter.toJson(writer, value_.locationId)
        writer.name("accountId")
        nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("reservationId")
        nullableIntAdapter.toJson(writer, value_.reservationId)
        writer.name("insuranceTitle")
        nullableStringAdapter.toJson(writer, value_.insuranceTitle)
        writer.name("insuranceUrl")
        nullableStringAdapter.toJson(writer, value_.insuranceUrl)
        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, value_.appliedDiscountAmount)
        writer.name("subTotalCharge")
        // subTotalCharge is written as a Long, matching how it is read.
        nullableLongAdapter.toJson(writer, value_.subTotalCharge)
        writer.name("mdrFee")
        nullableIntAdapter.toJson(writer, value_.mdrFee)
        writer.name("estParkingFee")
        nullableIntAdapter.toJson(writer, value_.estParkingFee)
        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, value_.convenienceFee)
        writer.name("refundAmount")
        nullableIntAdapter.toJson(writer, value_.refundAmount)
        writer.name("valet")
        nullableBooleanAdapter.toJson(writer, value_.valet)
        writer.name("contactInformation")
        nullableStringAdapter.toJson(writer, value_.contactInformation)
        writer.name("payments")
        // The list adapter writes payments as a JSON array, with each element going through the
        // PaymentDto adapter; a null list goes through the nullable path.
        nullableListOfPaymentDtoAdapter.toJson(writer, value_.payments)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, value_.deletedAt)
        writer.name("totalRefundedAmount")
        nullableIntAdapter.toJson(writer, value_.totalRefundedAmount)
        writer.name("currentTotalParkingFee")
        nullableIntAdapter.toJson(writer, value_.currentTotalParkingFee)
        writer.name("wsPaymentStatus")
        nullableStringAdapter.toJson(writer, value_.wsPaymentStatus)
        writer.name("reviewId")
        nullableIntAdapter.toJson(writer, value_.reviewId)
        writer.name("checkInIdentifier")
        nullableStringAdapter.toJson(writer, value_.checkInIdentifier)
        writer.name("insuranceType")
        nullableStringAdapter.toJson(writer, value_.insuranceType)
        writer.name("insuranceFee")
        nullableIntAdapter.toJson(writer, value_.insuranceFee)
        writer.name("updatedAtInsurance")
        nullableStringAdapter.toJson(writer, value_.updatedAtInsurance)
        writer.name("createdFrom")
        nullableStringAdapter.toJson(writer, value_.createdFrom)
        // Each name written here is one that fromJson recognises, so none of them is skipped when
        // this output is read back.
        writer.endObject()
    }
}
