/*
 * Reads and writes GetQuickBookDetailsResponse as a flat JSON object of 29 keys, sharing one Moshi
 * adapter per value type across all fields of that type. fromJson collects each key into a local
 * variable, then builds the object in one of two ways. It calls the constructor directly when all
 * five fields the adapter treats as defaulted were present. Otherwise it uses Kotlin's synthetic
 * default constructor, looked up by reflection once and cached in constructorRef, with mask0
 * marking which of those five get defaults. The fields id, activities and couponApplied must be
 * present and non-null, and toJson writes every property back under the same keys.
 */
package com.selvinor.quick_book_data.dto

import com.selvinor.coupon_data.dto.CouponDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetQuickBookDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetQuickBookDetailsResponse>() {

    /**
     * Position in this list is the index selectName returns, so the when branches in fromJson
     * depend on this order; the last key, quickbookEvChargeDetail, feeds the evChargeDetail
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "createdAt",
        "updatedAt",
        "deletedAt",
        "vehicleId",
        "vehicleType",
        "vehiclePlateNumber",
        "accountId",
        "bookingCheckinTime",
        "bookingCheckoutTime",
        "actualCheckinTime",
        "actualCheckoutTime",
        "quickbookStatus",
        "locationId",
        "locationName",
        "locationSlotId",
        "locationSlotName",
        "deviceConnection",
        "deviceId",
        "deviceKey",
        "formattedParkingSpot",
        "uuid",
        "cancelReason",
        "activities",
        "couponApplied",
        "coupon", "closeTo",
        "contactInformation",
        "quickbookEvChargeDetail")

    /**
     * Used for id only; the last argument names the first field that uses an adapter and serves
     * only in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * One adapter serves all 20 String fields, from createdAt through contactInformation.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * Shared by the four nullable Int fields: vehicleId, accountId, locationId and locationSlotId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vehicleId")

    private val listOfQuickBookActivitiesResponseAdapter: JsonAdapter<List<QuickBookActivitiesResponse>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java, QuickBookActivitiesResponse::class.java
        ), emptySet(), "activities")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "couponApplied")

    private val nullableCouponDtoAdapter: JsonAdapter<CouponDto?> = moshi.adapter(CouponDto::class.java, emptySet(), "coupon")

    /**
     * Registered under evChargeDetail, the property name, though the JSON key it reads and writes
     * is quickbookEvChargeDetail.
     */
    private val nullableQuickbookEvChargeDetailAdapter: JsonAdapter<QuickbookEvChargeDetail?> =
        moshi.adapter(QuickbookEvChargeDetail::class.java, emptySet(), "evChargeDetail")

    @Volatile
    private var constructorRef: Constructor<GetQuickBookDetailsResponse>? = null

    /**
     * Capacity 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GetQuickBookDetailsResponse").append(')')
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
        "UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): GetQuickBookDetailsResponse {
        // Bit n stands for the parameter at option index n, and every bit starts set, meaning use
        // the default. Only the branches for the five defaulted fields ever clear their bit.
        var mask0 = -1
        // Boxed locals start null so a missing key can be detected after the loop; a repeated key
        // simply overwrites the earlier value.
        var id: Int? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var vehicleId: Int? = null
        var vehicleType: String? = null
        var vehiclePlateNumber: String? = null
        var accountId: Int? = null
        var bookingCheckinTime: String? = null
        var bookingCheckoutTime: String? = null
        var actualCheckinTime: String? = null
        var actualCheckoutTime: String? = null
        var quickbookStatus: String? = null
        var locationId: Int? = null
        var locationName: String? = null
        var locationSlotId: Int? = null
        var locationSlotName: String? = null
        var deviceConnection: String? = null
        var deviceId: String? = null
        var deviceKey: String? = null
        var formattedParkingSpot: String? = null
        var uuid: String? = null
        var cancelReason: String? = null
        var activities: List<QuickBookActivitiesResponse>? = null
        var couponApplied: Boolean? = null
        var coupon: CouponDto? = null
        var closeTo: String? = null
        var contactInformation: String? = null
        var evChargeDetail: QuickbookEvChargeDetail? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here with unexpectedNull, while an absent id
                // fails after the loop with missingProperty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> createdAt = nullableStringAdapter.fromJson(reader)
                2 -> updatedAt = nullableStringAdapter.fromJson(reader)
                3 -> deletedAt = nullableStringAdapter.fromJson(reader)
                // Nullable fields treat JSON null and absence alike, both leaving the local null.
                // These keys clear no mask bit, so a missing one is passed to the constructor as
                // null.
                4 -> vehicleId = nullableIntAdapter.fromJson(reader)
                5 -> vehicleType = nullableStringAdapter.fromJson(reader)
                6 -> vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                7 -> accountId = nullableIntAdapter.fromJson(reader)
                8 -> bookingCheckinTime = nullableStringAdapter.fromJson(reader)
                9 -> bookingCheckoutTime = nullableStringAdapter.fromJson(reader)
                10 -> actualCheckinTime = nullableStringAdapter.fromJson(reader)
                11 -> actualCheckoutTime = nullableStringAdapter.fromJson(reader)
                12 -> quickbookStatus = nullableStringAdapter.fromJson(reader)
                13 -> locationId = nullableIntAdapter.fromJson(reader)
                14 -> locationName = nullableStringAdapter.fromJson(reader)
                15 -> locationSlotId = nullableIntAdapter.fromJson(reader)
                16 -> locationSlotName = nullableStringAdapter.fromJson(reader)
                17 -> deviceConnection = nullableStringAdapter.fromJson(reader)
                18 -> deviceId = nullableStringAdapter.fromJson(reader)
                19 -> deviceKey = nullableStringAdapter.fromJson(reader)
                20 -> formattedParkingSpot = nullableStringAdapter.fromJson(reader)
                21 -> uuid = nullableStringAdapter.fromJson(reader)
                22 -> {
                    cancelReason = nullableStringAdapter.fromJson(reader)
                    // 0xffbfffff clears bit 22, the option index of cancelReason, so the
                    // constructor takes the value read here, even a JSON null, instead of its
                    // default.
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                // activities and couponApplied follow the same rule as id: JSON null fails
                // immediately, and absence fails after the loop.
                23 -> activities = listOfQuickBookActivitiesResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "activities", "activities", reader)
                24 -> couponApplied = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponApplied", "couponApplied", reader)
                25 -> {
                    coupon = nullableCouponDtoAdapter.fromJson(reader)
                    // Clears bit 25 for coupon; the next three branches clear bits 26, 27 and 28
                    // the same way for closeTo, contactInformation and evChargeDetail.
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    closeTo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    contactInformation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    evChargeDetail = nullableQuickbookEvChargeDetailAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xe1bfffff is -1 with bits 22, 25, 26, 27 and 28 cleared, so equality means all five
        // defaulted keys were present. For example, a body missing only closeTo leaves mask0 at
        // 0xe5bfffff and takes the else branch.
        if (mask0 == 0xe1bfffff.toInt()) {
            // With every defaulted field given, the ordinary constructor is called directly
            // without reflection; the three required fields still throw missingProperty if absent.
            return GetQuickBookDetailsResponse(id ?: throw Util.missingProperty("id", "id", reader),
                createdAt,
                updatedAt,
                deletedAt,
                vehicleId,
                vehicleType,
                vehiclePlateNumber,
                accountId,
                bookingCheckinTime,
                bookingCheckoutTime,
                actualCheckinTime,
                actualCheckoutTime,
                quickbookStatus,
                locationId,
                locationName,
                locationSlotId,
                locationSlotName,
                deviceConnection,
                deviceId,
                deviceKey,
                formattedParkingSpot,
                uuid,
                cancelReason,
                activities ?: throw Util.missingProperty("activities", "activities", reader),
                couponApplied ?: throw Util.missingProperty("couponApplied",
                    "couponApplied",
                    reader),
                coupon,
                closeTo,
                contactInformation,
                evChargeDetail)

        } else {
            // Parameter types must match the declaration exactly: primitive int and boolean for id
            // and couponApplied, and boxed Integer for the nullable Ints. They are followed by the
            // Int mask and the DefaultConstructorMarker that Kotlin appends to constructors with
            // default arguments.
            val localConstructor = constructorRef ?: GetQuickBookDetailsResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                CouponDto::class.java,
                String::class.java,
                String::class.java,
                QuickbookEvChargeDetail::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Passes mask0 so the synthetic constructor substitutes defaults for each defaulted
            // parameter whose bit is still set. With closeTo missing, bit 26 stays set, so closeTo
            // gets its default while the other four take the values read.
            return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader),
                createdAt,
                updatedAt,
                deletedAt,
                vehicleId,
                vehicleType,
                vehiclePlateNumber,
                accountId,
                bookingCheckinTime,
                bookingCheckoutTime,
                actualCheckinTime,
                actualCheckoutTime,
                quickbookStatus,
                locationId,
                locationName,
                locationSlotId,
                locationSlotName,
                deviceConnection,
                deviceId,
                deviceKey,
                formattedParkingSpot,
                uuid,
                cancelReason,
                activities ?: throw Util.missingProperty("activities", "activities", reader),
                couponApplied ?: throw Util.missingProperty("couponApplied",
                    "couponApplied",
                    reader),
                coupon,
                closeTo,
                contactInformation,
                evChargeDetail,
                mask0,
                null)// DefaultConstructorMarker
        }// Last null is the default constructor marker.
    }

    /**
     * Writes every property in the same order as options, each through the same shared adapter
     * used for reading.
     */
    override fun toJson(writer: JsonWriter, value_: GetQuickBookDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, value_.deletedAt)
        writer.name("vehicleId")
        nullableIntAdapter.toJson(writer, value_.vehicleId)
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value_.vehicleType)
        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, value_.vehiclePlateNumber)
        writer.name("accountId")
        nullableIntAdapter.toJson(writer, value_.accountId)
        writer.name("bookingCheckinTime")
        nullableStringAdapter.toJson(writer, value_.bookingCheckinTime)
        writer.name("bookingCheckoutTime")
        nullableStringAdapter.toJson(writer, value_.bookingCheckoutTime)
        writer.name("actualCheckinTime")
        nullableStringAdapter.toJson(writer, value_.actualCheckinTime)
        writer.name("actualCheckoutTime")
        nullableStringAdapter.toJson(writer, value_.actualCheckoutTime)
        writer.name("quickbookStatus")
        nullableStringAdapter.toJson(writer, value_.quickbookStatus)
        writer.name("locationId")
        nullableIntAdapter.toJson(writer, value_.locationId)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value_.locationName)
        writer.name("locationSlotId")
        nullableIntAdapter.toJson(writer, value_.locationSlotId)
        writer.name("locationSlotName")
        nullableStringAdapter.toJson(writer, value_.locationSlotName)
        writer.name("deviceConnection")
        nullableStringAdapter.toJson(writer, value_.deviceConnection)
        writer.name("deviceId")
        nullableStringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceKey")
        nullableStringAdapter.toJson(writer, value_.deviceKey)
        writer.name("formattedParkingSpot")
        nullableStringAdapter.toJson(writer, value_.formattedParkingSpot)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("cancelReason")
        nullableStringAdapter.toJson(writer, value_.cancelReason)
        writer.name("activities")
        listOfQuickBookActivitiesResponseAdapter.toJson(writer, value_.activities)
        writer.name("couponApplied")
        booleanAdapter.toJson(writer, value_.couponApplied)
        writer.name("coupon")
        nullableCouponDtoAdapter.toJson(writer, value_.coupon)
        writer.name("closeTo")
        nullableStringAdapter.toJson(writer, value_.closeTo)
        writer.name("contactInformation")
        nullableStringAdapter.toJson(writer, value_.contactInformation)
        // The property evChargeDetail is written under quickbookEvChargeDetail, the key fromJson
        // reads at index 28, so written output can be read back into the same field.
        writer.name("quickbookEvChargeDetail")
        nullableQuickbookEvChargeDetailAdapter.toJson(writer, value_.evChargeDetail)
        writer.endObject()
    }
}
