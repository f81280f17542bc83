/*
 * Converts a QuickBookNotificationResponse to and from a JSON object of 41 keys, one of which
 * holds a nested array of activity records. fromJson reads keys in any order and resolves each to
 * an index through options. It routes each value to one of four delegates built once at
 * construction: Int, String, Double or the activity list. Unknown keys are skipped, absent ones
 * stay null, and toJson writes the same 41 keys in options order. The list delegate reads and
 * writes each element through whatever adapter Moshi resolves for QuickBookActivitiesResponse.
 */
package com.selvinor.quick_book_notification

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Equals the length of the toString text: "GeneratedJsonAdapter(" is 21 characters,
 * "QuickBookNotificationResponse" 29 and ")" 1, giving 51, so the builder never has to grow.
 */
private const val GENERATED_CAPACITY = 51

class QuickBookNotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickBookNotificationResponse>() {

    /**
     * Each name's position is the index selectName returns, matched against branches 0–40 in
     * fromJson. Matching is exact, so "quickBookActivities" and "quickbookFee" must match the
     * payload's casing as written. Adding a key means appending it here, adding its branch in
     * fromJson and adding its line in toJson.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "accountId",
            "actualCheckinTime",
            "actualCheckoutTime",
            "checkinTime",
            "checkoutTime",
            "closeTo",
            "convenienceFee",
            "createdAt",
            "deletedAt",
            "discountAmount",
            "duration",
            "durationInMinutes",
            "entityType",
            "extensionFee",
            "guideUrl",
            "id",
            "locationBlockCode",
            "locationFloorCode",
            "locationId",
            "locationLatitude",
            "locationLongitude",
            "locationSlotId",
            "locationSlotNumber",
            "mdrFee",
            "parkingFee",
            "parkingLocation",
            "parkingLockDeviceConnection",
            "parkingLockDeviceId",
            "penaltyFee",
            "quickbookFee",
            "quickbookStatus",
            "quickbookUuid",
            "refundAmount",
            "reservationFee",
            "totalAmount",
            "totalParkingFee",
            "type",
            "updatedAt",
            "vehiclePlateNumber",
            "vehicleType",
            "quickBookActivities"
        )

    /**
     * One boxed-Integer adapter serves all sixteen Int? fields. It reads JSON null as null and
     * accepts integral values in Int range: a fee of 1500 reads fine, while 12.5 or 3000000000
     * makes fromJson throw.
     */
    val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "accountId"
        )

    /**
     * Serves all twenty-two String? fields, times and codes included; nothing here parses or
     * checks their contents.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "actualCheckinTime"
        )

    /**
     * Used only for locationLatitude and locationLongitude. An integral number such as 106 reads
     * as 106.0, and when writing, a NaN or infinite value is rejected unless the writer is
     * lenient.
     */
    val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "locationLatitude"
        )

    /**
     * Moshi builds a collection adapter from this type. A JSON array becomes a list whose elements
     * are each read by the QuickBookActivitiesResponse adapter, [] becomes an empty list, and JSON
     * null becomes null.
     */
    val quickBookActivitiesAdapter: JsonAdapter<List<QuickBookActivitiesResponse>?> =
        moshi.adapter(
            // list type with QuickBookActivitiesResponse elements
            Types.newParameterizedType(List::class.java,
                QuickBookActivitiesResponse::class.java
            ),
            emptySet(),
            "quickBookActivities"
        )

    /**
     * Worked case: for {"id":7,"extra":{"a":1},"quickBookActivities":[]} selectName returns 15,
     * then -1, then 40. That gives id 7 and an empty activity list, skips the extra object whole,
     * and leaves the other 38 properties null.
     */
    override fun fromJson(reader: JsonReader): QuickBookNotificationResponse {

        // All 41 locals start null, so any key absent from the payload yields a null property.
        var accountId: Int? = null
        var actualCheckinTime: String? = null
        var actualCheckoutTime: String? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var closeTo: String? = null
        var convenienceFee: Int? = null
        var createdAt: String? = null
        var deletedAt: String? = null
        var discountAmount: Int? = null
        var duration: String? = null
        var durationInMinutes: Int? = null
        var entityType: String? = null
        var extensionFee: Int? = null
        var guideUrl: String? = null
        var id: Int? = null
        var locationBlockCode: String? = null
        var locationFloorCode: String? = null
        var locationId: Int? = null
        var locationLatitude: Double? = null
        var locationLongitude: Double? = null
        var locationSlotId: Int? = null
        var locationSlotNumber: String? = null
        var mdrFee: Int? = null
        var parkingFee: Int? = null
        var parkingLocation: String? = null
        var parkingLockDeviceConnection: String? = null
        var parkingLockDeviceId: String? = null
        var penaltyFee: Int? = null
        var quickbookFee: Int? = null
        var quickbookStatus: String? = null
        var quickbookUuid: String? = null
        var refundAmount: Int? = null
        var reservationFee: Int? = null
        var totalAmount: Int? = null
        var totalParkingFee: Int? = null
        var type: String? = null
        var updatedAt: String? = null
        var vehiclePlateNumber: String? = null
        var vehicleType: String? = null
        var quickBookActivities: List<QuickBookActivitiesResponse>? = null

        // Throws when the next token is not an object, so a top-level JSON null fails here rather
        // than returning null.
        reader.beginObject()

        while (reader.hasNext()) {
            // A key present twice is assigned twice and the later value wins; the when needs no
            // else because selectName returns only 0–40 or -1.
            when (reader.selectName(options)) {
                0 -> accountId = intAdapter.fromJson(reader)
                1 -> actualCheckinTime = stringAdapter.fromJson(reader)
                2 -> actualCheckoutTime = stringAdapter.fromJson(reader)
                3 -> checkinTime = stringAdapter.fromJson(reader)
                4 -> checkoutTime = stringAdapter.fromJson(reader)
                5 -> closeTo = stringAdapter.fromJson(reader)
                6 -> convenienceFee = intAdapter.fromJson(reader)
                7 -> createdAt = stringAdapter.fromJson(reader)
                8 -> deletedAt = stringAdapter.fromJson(reader)
                9 -> discountAmount = intAdapter.fromJson(reader)
                10 -> duration = stringAdapter.fromJson(reader)
                11 -> durationInMinutes = intAdapter.fromJson(reader)
                12 -> entityType = stringAdapter.fromJson(reader)
                13 -> extensionFee = intAdapter.fromJson(reader)
                14 -> guideUrl = stringAdapter.fromJson(reader)
                15 -> id = intAdapter.fromJson(reader)
                16 -> locationBlockCode = stringAdapter.fromJson(reader)
                17 -> locationFloorCode = stringAdapter.fromJson(reader)
                18 -> locationId = intAdapter.fromJson(reader)
                // Latitude and longitude are the only keys routed to doubleAdapter, so they keep
                // fractional precision that the Int fields cannot.
                19 -> locationLatitude = doubleAdapter.fromJson(reader)
                20 -> locationLongitude = doubleAdapter.fromJson(reader)
                21 -> locationSlotId = intAdapter.fromJson(reader)
                22 -> locationSlotNumber = stringAdapter.fromJson(reader)
                23 -> mdrFee = intAdapter.fromJson(reader)
                24 -> parkingFee = intAdapter.fromJson(reader)
                25 -> parkingLocation = stringAdapter.fromJson(reader)
                26 -> parkingLockDeviceConnection = stringAdapter.fromJson(reader)
                27 -> parkingLockDeviceId = stringAdapter.fromJson(reader)
                28 -> penaltyFee = intAdapter.fromJson(reader)
                29 -> quickbookFee = intAdapter.fromJson(reader)
                30 -> quickbookStatus = stringAdapter.fromJson(reader)
                31 -> quickbookUuid = stringAdapter.fromJson(reader)
                32 -> refundAmount = intAdapter.fromJson(reader)
                33 -> reservationFee = intAdapter.fromJson(reader)
                34 -> totalAmount = intAdapter.fromJson(reader)
                35 -> totalParkingFee = intAdapter.fromJson(reader)
                36 -> type = stringAdapter.fromJson(reader)
                37 -> updatedAt = stringAdapter.fromJson(reader)
                38 -> vehiclePlateNumber = stringAdapter.fromJson(reader)
                39 -> vehicleType = stringAdapter.fromJson(reader)
                // Delegates the whole nested array; a failure in any element propagates out of
                // this call and aborts the entire decode.
                40 -> quickBookActivities =
                    quickBookActivitiesAdapter.fromJson(reader)
                -1 -> {
                    // selectName did not consume the unmatched name, so skipName must run before
                    // skipValue, which drops the value together with any nested structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace, leaving the reader just after this object for any enclosing
        // read.
        reader.endObject()

        // Named arguments bind by name, so the order of the constructor's parameters does not
        // matter here.
        return QuickBookNotificationResponse(
            accountId = accountId,
            actualCheckinTime = actualCheckinTime,
            actualCheckoutTime = actualCheckoutTime,
            checkinTime = checkinTime,
            checkoutTime = checkoutTime,
            closeTo = closeTo,
            convenienceFee = convenienceFee,
            createdAt = createdAt,
            deletedAt = deletedAt,
            discountAmount = discountAmount,
            duration = duration,
            durationInMinutes = durationInMinutes,
            entityType = entityType,
            extensionFee = extensionFee,
            guideUrl = guideUrl,
            id = id,
            locationBlockCode = locationBlockCode,
            locationFloorCode = locationFloorCode,
            locationId = locationId,
            locationLatitude = locationLatitude,
            locationLongitude = locationLongitude,
            locationSlotId = locationSlotId,
            locationSlotNumber = locationSlotNumber,
            mdrFee = mdrFee,
            parkingFee = parkingFee,
            parkingLocation = parkingLocation,
            parkingLockDeviceConnection = parkingLockDeviceConnection,
            parkingLockDeviceId = parkingLockDeviceId,
            penaltyFee = penaltyFee,
            quickbookFee = quickbookFee,
            quickbookStatus = quickbookStatus,
            quickbookUuid = quickbookUuid,
            refundAmount = refundAmount,
            reservationFee = reservationFee,
            totalAmount = totalAmount,
            totalParkingFee = totalParkingFee,
            type = type,
            updatedAt = updatedAt,
            vehiclePlateNumber = vehiclePlateNumber,
            vehicleType = vehicleType,
            quickBookActivities = quickBookActivities
        )
    }

    /**
     * A null value is refused; wrap with nullSafe for nullable output. Keys are written in options
     * order, and a key whose value is null is still named, so whether it appears depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, data: QuickBookNotificationResponse?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Each name call must come before its value, because JsonWriter throws on a value written
        // inside an object without a preceding name.
        writer.name("accountId"); intAdapter.toJson(writer, data.accountId)
        writer.name("actualCheckinTime"); stringAdapter.toJson(writer, data.actualCheckinTime)
        writer.name("actualCheckoutTime"); stringAdapter.toJson(writer, data.actualCheckoutTime)
        writer.name("checkinTime"); stringAdapter.toJson(writer, data.checkinTime)
        writer.name("checkoutTime"); stringAdapter.toJson(writer, data.checkoutTime)
        writer.name("closeTo"); stringAdapter.toJson(writer, data.closeTo)
        writer.name("convenienceFee"); intAdapter.toJson(writer, data.convenienceFee)
        writer.name("createdAt"); stringAdapter.toJson(writer, data.createdAt)
        writer.name("deletedAt"); stringAdapter.toJson(writer, data.deletedAt)
        writer.name("discountAmount"); intAdapter.toJson(writer, data.discountAmount)
        writer.name("duration"); stringAdapter.toJson(writer, data.duration)
        writer.name("durationInMinutes"); intAdapter.toJson(writer, data.durationInMinutes)
        writer.name("entityType"); stringAdapter.toJson(writer, data.entityType)
        writer.name("extensionFee"); intAdapter.toJson(writer, data.extensionFee)
        writer.name("guideUrl"); stringAdapter.toJson(writer, data.guideUrl)
        writer.name("id"); intAdapter.toJson(writer, data.id)
        writer.name("locationBlockCode"); stringAdapter.toJson(writer, data.locationBlockCode)
        writer.name("locationFloorCode"); stringAdapter.toJson(writer, data.locationFloorCode)
        writer.name("locationId"); intAdapter.toJson(writer, data.locationId)
        writer.name("locationLatitude"); doubleAdapter.toJson(writer, data.locationLatitude)
        writer.name("locationLongitude"); doubleAdapter.toJson(writer, data.locationLongitude)
        writer.name("locationSlotId"); intAdapter.toJson(writer, data.locationSlotId)
        writer.name("locationSlotNumber"); stringAdapter.toJson(writer, data.locationSlotNumber)
        writer.name("mdrFee"); intAdapter.toJson(writer, data.mdrFee)
        writer.name("parkingFee"); intAdapter.toJson(writer, data.parkingFee)
        writer.name("parkingLocation"); stringAdapter.toJson(writer, data.parkingLocation)
        writer.name("parkingLockDeviceConnection"); stringAdapter.toJson(writer, data.parkingLockDeviceConnection)
        writer.name("parkingLockDeviceId"); stringAdapter.toJson(writer, data.parkingLockDeviceId)
        writer.name("penaltyFee"); intAdapter.toJson(writer, data.penaltyFee)
        writer.name("quickbookFee"); intAdapter.toJson(writer, data.quickbookFee)
        writer.name("quickbookStatus"); stringAdapter.toJson(writer, data.quickbookStatus)
        writer.name("quickbookUuid"); stringAdapter.toJson(writer, data.quickbookUuid)
        writer.name("refundAmount"); intAdapter.toJson(writer, data.refundAmount)
        writer.name("reservationFee"); intAdapter.toJson(writer, data.reservationFee)
        writer.name("totalAmount"); intAdapter.toJson(writer, data.totalAmount)
        writer.name("totalParkingFee"); intAdapter.toJson(writer, data.totalParkingFee)
        writer.name("type"); stringAdapter.toJson(writer, data.type)
        writer.name("updatedAt"); stringAdapter.toJson(writer, data.updatedAt)
        writer.name("vehiclePlateNumber"); stringAdapter.toJson(writer, data.vehiclePlateNumber)
        writer.name("vehicleType"); stringAdapter.toJson(writer, data.vehicleType)
        // The list adapter writes a JSON array and writes each element as an object through the
        // activity adapter; a null list follows the same serializeNulls rule as the other nulls.
        writer.name("quickBookActivities"); quickBookActivitiesAdapter.toJson(writer, data.quickBookActivities)

        writer.endObject()
    }

    /**
     * Returns the adapter's label for debugging, sized by GENERATED_CAPACITY.
     */
    override fun toString(): String =
        buildString(GENERATED_CAPACITY) { append("GeneratedJsonAdapter(QuickBookNotificationResponse)") }
}
