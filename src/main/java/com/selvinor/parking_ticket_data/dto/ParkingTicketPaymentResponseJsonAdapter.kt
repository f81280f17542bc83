/*
 * Converts a parking ticket payment response between JSON and ParkingTicketPaymentResponse using
 * Moshi's streaming reader and writer. Reading matches each key against a fixed table of names and
 * parses its value with one of four shared nullable adapters (String, Long, Int, Boolean). It
 * collects the results in local variables, and once the object closes it hands them to the public
 * constructor or, through reflection, to a constructor that also takes bit masks so the class can
 * fill in its own defaults. Writing emits every property under the same names and in the same
 * order. The only state kept across calls is the cached reflective constructor.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to fetch the four value adapters. No per-read state lives
 * in fields, so one instance can serve any number of reads and writes.
 */
class ParkingTicketPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ParkingTicketPaymentResponse>() {

    @Volatile
    private var constructorRef: Constructor<ParkingTicketPaymentResponse>? = null

    /**
     * selectName returns a key's position in this list, so this order must stay in step with the
     * numbered branches in fromJson (0 is uuid, 52 is checkOutType). Adding or reordering a name
     * means renumbering those branches, the type array and both argument lists.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "vehiclePlateNumber",
        "ticketNumber",
        "parkingLocation",
        "checkinTime",
        "checkoutTime",
        "parkingFee",
        "id",
        "midtransToken",
        "midtransRedirectUrl",
        "durationInMinutes",
        "gopayQrcodeUrl",
        "gopayDeeplinkUrl",
        "paymentStatus",
        "createdAt",
        "updatedAt",
        "paymentRefNumber",
        "paymentMethod",
        "paymentStatusMessage",
        "vehicleType",
        "duration",
        "reservationId",
        "gracePeriod",
        "ticketStatus",
        "appliedDiscountAmount",
        "totalParkingFee",
        "subTotalCharge",
        "mdrFee",
        "convenienceFee",
        "currentTotalParkingFee",
        "reservationUuid",
        "paymentMethodName",
        "ovoRedirectUrl",
        "wsPaymentStatus",
        "vehicleNickname",
        "accountId",
        "locationId",
        "deviceId",
        "reviewId",
        "walletIdentifier",
        "shopeePayRedirectUrl",
        "reservationRefCode",
        "estTotalCharge",
        "qiqo",
        "couponCode",
        "platformFee",
        "actualPlatformFee",
        "insuranceFee",
        "insuranceType",
        "bottomSheetTitle",
        "bottomSheetMessage",
        "checkInType",
        "checkOutType",
    )

    /**
     * One adapter per value type is shared by every property of that type. Each is requested for a
     * boxed class and typed nullable, so a JSON null reads back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")
    /**
     * The boxed java.lang.Long class is asked for, not the primitive, so the adapter matches the
     * Long? fields: parkingFee and the other amount and charge fields.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(java.lang.Long::class.java, emptySet(), "parkingFee")
    /**
     * Integer is used for every Int? field, including id, durationInMinutes and the numeric id
     * fields further down.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "id")
    /**
     * The Boolean adapter is used only for qiqo.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(java.lang.Boolean::class.java, emptySet(), "qiqo")

    /**
     * Returns a fixed label naming the target class. It carries no field values, so printing the
     * adapter never exposes response data.
     */
    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("ParkingTicketPaymentResponse")
            append(')')
        }
    }

    /**
     * Precondition: the reader must be at the start of a JSON object, or beginObject throws. The
     * method consumes exactly that object, and the order of keys inside it does not matter. A key
     * that never appears leaves its variable null, and that null is passed on unchanged unless the
     * class applies a default for it.
     */
    override fun fromJson(reader: JsonReader): ParkingTicketPaymentResponse {
        reader.beginObject()
        // Bits are cleared for defaulted properties that were present in the JSON
        var mask0 = -1

        // Every property starts as null. mask0 starts with all 32 bits set, one bit for each
        // constructor parameter from 32 to 63. Only the branches for estTotalCharge, checkInType
        // and checkOutType clear a bit.
        var uuid: String? = null
        var vehiclePlateNumber: String? = null
        var ticketNumber: String? = null
        var parkingLocation: String? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var parkingFee: Long? = null
        var id: Int? = null
        var midtransToken: String? = null
        var midtransRedirectUrl: String? = null
        var durationInMinutes: Int? = null
        var gopayQrcodeUrl: String? = null
        var gopayDeeplinkUrl: String? = null
        var paymentStatus: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var paymentRefNumber: String? = null
        var paymentMethod: String? = null
        var paymentStatusMessage: String? = null
        var vehicleType: String? = null
        var duration: String? = null
        var reservationId: Int? = null
        var gracePeriod: Int? = null
        var ticketStatus: String? = null
        var appliedDiscountAmount: Long? = null
        var totalParkingFee: Long? = null
        var subTotalCharge: Long? = null
        var mdrFee: Long? = null
        var convenienceFee: Long? = null
        var currentTotalParkingFee: Long? = null
        var reservationUuid: String? = null
        var paymentMethodName: String? = null
        var ovoRedirectUrl: String? = null
        var wsPaymentStatus: String? = null
        var vehicleNickname: String? = null
        var accountId: Int? = null
        var locationId: Int? = null
        var deviceId: String? = null
        var reviewId: Int? = null
        var walletIdentifier: String? = null
        var shopeePayRedirectUrl: String? = null
        var reservationRefCode: String? = null
        var estTotalCharge: Long? = null
        var qiqo: Boolean? = null
        var couponCode: String? = null
        var platformFee: Int? = null
        var actualPlatformFee: Int? = null
        var insuranceFee: Int? = null
        var insuranceType: String? = null
        var bottomSheetTitle: String? = null
        var bottomSheetMessage: String? = null
        var checkInType: String? = null
        var checkOutType: String? = null

        // Each pass consumes one name/value pair. If a key appears twice, the later value
        // overwrites the earlier one.
        while (reader.hasNext()) {
            // A key not found in options yields -1. Its name and its whole value, including any
            // nested object or array, are then skipped, so extra fields from the server do not
            // break parsing.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Plain branches only assign. A JSON null stores null, and a value of the wrong
                // JSON type makes the adapter throw, which ends the read.
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                2 -> ticketNumber = nullableStringAdapter.fromJson(reader)
                3 -> parkingLocation = nullableStringAdapter.fromJson(reader)
                4 -> checkinTime = nullableStringAdapter.fromJson(reader)
                5 -> checkoutTime = nullableStringAdapter.fromJson(reader)
                // The Long fields accept only whole numbers that fit in a Long. A fractional or
                // out-of-range number fails the read rather than being rounded.
                6 -> parkingFee = nullableLongAdapter.fromJson(reader)
                // The Int fields fail on numbers outside the Int range instead of wrapping around.
                7 -> id = nullableIntAdapter.fromJson(reader)
                8 -> midtransToken = nullableStringAdapter.fromJson(reader)
                9 -> midtransRedirectUrl = nullableStringAdapter.fromJson(reader)
                10 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
                11 -> gopayQrcodeUrl = nullableStringAdapter.fromJson(reader)
                12 -> gopayDeeplinkUrl = nullableStringAdapter.fromJson(reader)
                13 -> paymentStatus = nullableStringAdapter.fromJson(reader)
                14 -> createdAt = nullableStringAdapter.fromJson(reader)
                15 -> updatedAt = nullableStringAdapter.fromJson(reader)
                16 -> paymentRefNumber = nullableStringAdapter.fromJson(reader)
                17 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                18 -> paymentStatusMessage = nullableStringAdapter.fromJson(reader)
                19 -> vehicleType = nullableStringAdapter.fromJson(reader)
                20 -> duration = nullableStringAdapter.fromJson(reader)
                21 -> reservationId = nullableIntAdapter.fromJson(reader)
                22 -> gracePeriod = nullableIntAdapter.fromJson(reader)
                23 -> ticketStatus = nullableStringAdapter.fromJson(reader)
                24 -> appliedDiscountAmount = nullableLongAdapter.fromJson(reader)
                25 -> totalParkingFee = nullableLongAdapter.fromJson(reader)
                26 -> subTotalCharge = nullableLongAdapter.fromJson(reader)
                27 -> mdrFee = nullableLongAdapter.fromJson(reader)
                28 -> convenienceFee = nullableLongAdapter.fromJson(reader)
                29 -> currentTotalParkingFee = nullableLongAdapter.fromJson(reader)
                30 -> reservationUuid = nullableStringAdapter.fromJson(reader)
                31 -> paymentMethodName = nullableStringAdapter.fromJson(reader)
                32 -> ovoRedirectUrl = nullableStringAdapter.fromJson(reader)
                33 -> wsPaymentStatus = nullableStringAdapter.fromJson(reader)
                34 -> vehicleNickname = nullableStringAdapter.fromJson(reader)
                35 -> accountId = nullableIntAdapter.fromJson(reader)
                36 -> locationId = nullableIntAdapter.fromJson(reader)
                37 -> deviceId = nullableStringAdapter.fromJson(reader)
                38 -> reviewId = nullableIntAdapter.fromJson(reader)
                39 -> walletIdentifier = nullableStringAdapter.fromJson(reader)
                40 -> shopeePayRedirectUrl = nullableStringAdapter.fromJson(reader)
                41 -> reservationRefCode = nullableStringAdapter.fromJson(reader)
                // estTotalCharge is parameter 42. Since 42 − 32 = 10, it owns bit 0x400 of the
                // second mask. Clearing the bit makes the defaults constructor use the parsed
                // value, even an explicit JSON null, instead of the class default. Example: -1 and
                // 0x400.inv() gives 0xFFFFFBFF.
                42 -> { estTotalCharge = nullableLongAdapter.fromJson(reader); mask0 = mask0 and 0x400.inv() }
                // qiqo is the only Boolean, read from a JSON true or false (or null).
                43 -> qiqo = nullableBooleanAdapter.fromJson(reader)
                44 -> couponCode = nullableStringAdapter.fromJson(reader)
                45 -> platformFee = nullableIntAdapter.fromJson(reader)
                46 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
                47 -> insuranceFee = nullableIntAdapter.fromJson(reader)
                48 -> insuranceType = nullableStringAdapter.fromJson(reader)
                49 -> bottomSheetTitle = nullableStringAdapter.fromJson(reader)
                50 -> bottomSheetMessage = nullableStringAdapter.fromJson(reader)
                // checkInType is parameter 51, so 51 − 32 = 19, which is bit 0x80000.
                51 -> { checkInType = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x80000.inv() }
                // checkOutType is parameter 52, so 52 − 32 = 20, which is bit 0x100000. If both
                // check types arrive but estTotalCharge does not, mask0 ends as 0x180000.inv().
                52 -> { checkOutType = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0x100000.inv() }
            }
        }
        // This consumes the closing brace, leaving the reader positioned after the object for
        // whatever the caller reads next.
        reader.endObject()

        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask0 == 0x180401.inv()) {
            // This path passes the 53 values in declaration order with no masks, so whatever was
            // read, including nulls for absent keys, goes straight into the object.
            return ParkingTicketPaymentResponse(
                uuid, vehiclePlateNumber, ticketNumber, parkingLocation, checkinTime, checkoutTime,
                parkingFee, id, midtransToken, midtransRedirectUrl, durationInMinutes,
                gopayQrcodeUrl, gopayDeeplinkUrl, paymentStatus, createdAt, updatedAt,
                paymentRefNumber, paymentMethod, paymentStatusMessage, vehicleType, duration,
                reservationId, gracePeriod, ticketStatus, appliedDiscountAmount, totalParkingFee,
                subTotalCharge, mdrFee, convenienceFee, currentTotalParkingFee, reservationUuid,
                paymentMethodName, ovoRedirectUrl, wsPaymentStatus, vehicleNickname, accountId,
                locationId, deviceId, reviewId, walletIdentifier, shopeePayRedirectUrl,
                reservationRefCode, estTotalCharge, qiqo, couponCode, platformFee,
                actualPlatformFee, insuranceFee, insuranceType, bottomSheetTitle,
                bottomSheetMessage, checkInType, checkOutType
            )
        }

        // Otherwise use the synthetic defaults constructor, looked up once and cached
        val localConstructor: Constructor<ParkingTicketPaymentResponse> = this.constructorRef
            ?: ParkingTicketPaymentResponse::class.java
                .getDeclaredConstructor(*arrayOfNulls<Class<*>>(56).also {
                    // The lookup signature lists the 53 property types in declaration order. They
                    // are boxed classes to match the nullable Kotlin types. Any mismatch with the
                    // class's real parameters makes getDeclaredConstructor throw
                    // NoSuchMethodException.
                    it[0] = String::class.java
                    it[1] = String::class.java
                    it[2] = String::class.java
                    it[3] = String::class.java
                    it[4] = String::class.java
                    it[5] = String::class.java
                    // Long fields are declared as java.lang.Long, not the primitive, because the
                    // Kotlin types are nullable.
                    it[6] = java.lang.Long::class.java
                    it[7] = Integer::class.java
                    it[8] = String::class.java
                    it[9] = String::class.java
                    it[10] = Integer::class.java
                    it[11] = String::class.java
                    it[12] = String::class.java
                    it[13] = String::class.java
                    it[14] = String::class.java
                    it[15] = String::class.java
                    it[16] = String::class.java
                    it[17] = String::class.java
                    it[18] = String::class.java
                    it[19] = String::class.java
                    it[20] = String::class.java
                    it[21] = Integer::class.java
                    it[22] = Integer::class.java
                    it[23] = String::class.java
                    it[24] = java.lang.Long::class.java
                    it[25] = java.lang.Long::class.java
                    it[26] = java.lang.Long::class.java
                    it[27] = java.lang.Long::class.java
                    it[28] = java.lang.Long::class.java
                    it[29] = java.lang.Long::class.java
                    it[30] = String::class.java
                    it[31] = String::class.java
                    it[32] = String::class.java
                    it[33] = String::class.java
                    it[34] = String::class.java
                    it[35] = Integer::class.java
                    it[36] = Integer::class.java
                    it[37] = String::class.java
                    it[38] = Integer::class.java
                    it[39] = String::class.java
                    it[40] = String::class.java
                    it[41] = String::class.java
                    it[42] = java.lang.Long::class.java
                    // qiqo likewise needs java.lang.Boolean so that a null can be passed.
                    it[43] = java.lang.Boolean::class.java
                    it[44] = String::class.java
                    it[45] = Integer::class.java
                    it[46] = Integer::class.java
                    it[47] = Integer::class.java
                    it[48] = String::class.java
                    it[49] = String::class.java
                    it[50] = String::class.java
                    it[51] = String::class.java
                    it[52] = String::class.java
                    // The two primitive int masks cover the 53 parameters: the first covers bits
                    // for parameters 0 to 31, the second covers 32 to 52. A set bit tells Kotlin's
                    // defaults constructor to substitute the declared default, and parameters
                    // without a default ignore their bit.
                    it[53] = Int::class.javaPrimitiveType
                    it[54] = Int::class.javaPrimitiveType
                    // The final slot is the marker type that the defaults constructor requires.
                    // Its argument is always passed as null.
                    it[55] = Util.DEFAULT_CONSTRUCTOR_MARKER
                }).also { this.constructorRef = it }
        // Arguments follow the type array exactly: the 53 parsed values, then -1 as the first
        // mask, then mask0 as the second, then null for the marker. If the class's initialisation
        // throws, newInstance reports it wrapped in an InvocationTargetException.
        return localConstructor.newInstance(
            uuid, vehiclePlateNumber, ticketNumber, parkingLocation, checkinTime, checkoutTime,
            parkingFee, id, midtransToken, midtransRedirectUrl, durationInMinutes,
            gopayQrcodeUrl, gopayDeeplinkUrl, paymentStatus, createdAt, updatedAt,
            paymentRefNumber, paymentMethod, paymentStatusMessage, vehicleType, duration,
            reservationId, gracePeriod, ticketStatus, appliedDiscountAmount, totalParkingFee,
            subTotalCharge, mdrFee, convenienceFee, currentTotalParkingFee, reservationUuid,
            paymentMethodName, ovoRedirectUrl, wsPaymentStatus, vehicleNickname, accountId,
            locationId, deviceId, reviewId, walletIdentifier, shopeePayRedirectUrl,
            reservationRefCode, estTotalCharge, qiqo, couponCode, platformFee,
            actualPlatformFee, insuranceFee, insuranceType, bottomSheetTitle, bottomSheetMessage,
            checkInType, checkOutType, -1, mask0, null
        )
    }

    /**
     * Writes value_ as one JSON object. A null value throws NullPointerException here, and
     * wrapping the adapter with nullSafe() makes it write a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ParkingTicketPaymentResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as the options table, so the output field order is
        // fixed.
        writer.beginObject()
        // Every name is written even when the value is null. Moshi's JsonWriter then drops that
        // pair unless serializeNulls is enabled, so null fields usually vanish from the output.
        writer.name("uuid"); nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("vehiclePlateNumber"); nullableStringAdapter.toJson(writer, value_.vehiclePlateNumber)
        writer.name("ticketNumber"); nullableStringAdapter.toJson(writer, value_.ticketNumber)
        writer.name("parkingLocation"); nullableStringAdapter.toJson(writer, value_.parkingLocation)
        writer.name("checkinTime"); nullableStringAdapter.toJson(writer, value_.checkinTime)
        writer.name("checkoutTime"); nullableStringAdapter.toJson(writer, value_.checkoutTime)
        // Amounts go out as JSON integers through the Long adapter, matching how fromJson reads
        // them back.
        writer.name("parkingFee"); nullableLongAdapter.toJson(writer, value_.parkingFee)
        writer.name("id"); nullableIntAdapter.toJson(writer, value_.id)
        writer.name("midtransToken"); nullableStringAdapter.toJson(writer, value_.midtransToken)
        writer.name("midtransRedirectUrl"); nullableStringAdapter.toJson(writer, value_.midtransRedirectUrl)
        writer.name("durationInMinutes"); nullableIntAdapter.toJson(writer, value_.durationInMinutes)
        writer.name("gopayQrcodeUrl"); nullableStringAdapter.toJson(writer, value_.gopayQrcodeUrl)
        writer.name("gopayDeeplinkUrl"); nullableStringAdapter.toJson(writer, value_.gopayDeeplinkUrl)
        writer.name("paymentStatus"); nullableStringAdapter.toJson(writer, value_.paymentStatus)
        writer.name("createdAt"); nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt"); nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("paymentRefNumber"); nullableStringAdapter.toJson(writer, value_.paymentRefNumber)
        writer.name("paymentMethod"); nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("paymentStatusMessage"); nullableStringAdapter.toJson(writer, value_.paymentStatusMessage)
        writer.name("vehicleType"); nullableStringAdapter.toJson(writer, value_.vehicleType)
        writer.name("duration"); nullableStringAdapter.toJson(writer, value_.duration)
        writer.name("reservationId"); nullableIntAdapter.toJson(writer, value_.reservationId)
        writer.name("gracePeriod"); nullableIntAdapter.toJson(writer, value_.gracePeriod)
        writer.name("ticketStatus"); nullableStringAdapter.toJson(writer, value_.ticketStatus)
        writer.name("appliedDiscountAmount"); nullableLongAdapter.toJson(writer, value_.appliedDiscountAmount)
        writer.name("totalParkingFee"); nullableLongAdapter.toJson(writer, value_.totalParkingFee)
        writer.name("subTotalCharge"); nullableLongAdapter.toJson(writer, value_.subTotalCharge)
        writer.name("mdrFee"); nullableLongAdapter.toJson(writer, value_.mdrFee)
        writer.name("convenienceFee"); nullableLongAdapter.toJson(writer, value_.convenienceFee)
        writer.name("currentTotalParkingFee"); nullableLongAdapter.toJson(writer, value_.currentTotalParkingFee)
        writer.name("reservationUuid"); nullableStringAdapter.toJson(writer, value_.reservationUuid)
        writer.name("paymentMethodName"); nullableStringAdapter.toJson(writer, value_.paymentMethodName)
        writer.name("ovoRedirectUrl"); nullableStringAdapter.toJson(writer, value_.ovoRedirectUrl)
        writer.name("wsPaymentStatus"); nullableStringAdapter.toJson(writer, value_.wsPaymentStatus)
        writer.name("vehicleNickname"); nullableStringAdapter.toJson(writer, value_.vehicleNickname)
        writer.name("accountId"); nullableIntAdapter.toJson(writer, value_.accountId)
        writer.name("locationId"); nullableIntAdapter.toJson(writer, value_.locationId)
        writer.name("deviceId"); nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("reviewId"); nullableIntAdapter.toJson(writer, value_.reviewId)
        writer.name("walletIdentifier"); nullableStringAdapter.toJson(writer, value_.walletIdentifier)
        writer.name("shopeePayRedirectUrl"); nullableStringAdapter.toJson(writer, value_.shopeePayRedirectUrl)
        writer.name("reservationRefCode"); nullableStringAdapter.toJson(writer, value_.reservationRefCode)
        // This writes the object's current value. An object whose estTotalCharge came from the
        // class default during a read therefore writes that default out rather than leaving the
        // key absent.
        writer.name("estTotalCharge"); nullableLongAdapter.toJson(writer, value_.estTotalCharge)
        writer.name("qiqo"); nullableBooleanAdapter.toJson(writer, value_.qiqo)
        writer.name("couponCode"); nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.name("platformFee"); nullableIntAdapter.toJson(writer, value_.platformFee)
        writer.name("actualPlatformFee"); nullableIntAdapter.toJson(writer, value_.actualPlatformFee)
        writer.name("insuranceFee"); nullableIntAdapter.toJson(writer, value_.insuranceFee)
        writer.name("insuranceType"); nullableStringAdapter.toJson(writer, value_.insuranceType)
        writer.name("bottomSheetTitle"); nullableStringAdapter.toJson(writer, value_.bottomSheetTitle)
        writer.name("bottomSheetMessage"); nullableStringAdapter.toJson(writer, value_.bottomSheetMessage)
        // The check types are handled the same way: a value filled in by a class default is
        // written out as if it had been in the original JSON.
        writer.name("checkInType"); nullableStringAdapter.toJson(writer, value_.checkInType)
        writer.name("checkOutType"); nullableStringAdapter.toJson(writer, value_.checkOutType)
        // Closes the object and leaves the writer ready for the next value in an enclosing array
        // or object.
        writer.endObject()
    }
}
