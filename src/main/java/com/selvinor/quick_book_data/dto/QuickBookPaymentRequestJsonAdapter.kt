/*
 * Converts QuickBookPaymentRequest to and from JSON objects with Moshi, handing each property's
 * value to a nullable String, Int, Boolean or CouponPaymentRequest adapter. Reading matches each
 * key against a fixed name table, collects thirteen local values, and records in an int mask
 * whether "coupon" appeared. The mask chooses the constructor: the primary one when coupon was
 * present, or a cached reflective constructor that also takes the mask so the class's own coupon
 * default applies. Writing emits all thirteen names in a fixed order, with no mask or reflection
 * involved.
 */
package com.selvinor.quick_book_data.dto

import app.dispatch.CameraStateUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.selvinor.coupon_data.dto.CouponPaymentRequest

import java.lang.reflect.Constructor

/**
 * Holds no per-call state except the lazily cached constructor, so one instance can serve many
 * fromJson and toJson calls. The Moshi instance is only used during construction to resolve the
 * delegate adapters.
 */
class QuickBookPaymentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuickBookPaymentRequest>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it. Index 3 ("coupon") also matches the mask bit it clears and its
     * constructor parameter position. Inserting or reordering names here without updating both
     * would send values to the wrong property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "paymentMethod",
            "walletIdentifier",
            "walletId",
            "coupon",
            "subTotalCharge",
            "refNumber",
            "usePoints",
            "checkinTime",
            "checkoutTime",
            "locationSlotId",
            "vehicleId",
            "vehicleType",
            "vehiclePlateNumber",
        )

    /**
     * A single String adapter instance reads and writes all seven String properties, not only
     * paymentMethod. The class object is used, so the value can be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "paymentMethod",
        )

    /**
     * Int::class.javaObjectType resolves the boxed Integer adapter, so JSON null decodes to a
     * Kotlin null rather than failing. The four Int properties (walletId, subTotalCharge,
     * locationSlotId, vehicleId) all share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "walletId",
        )

    /**
     * How the nested coupon object is parsed is left entirely to whichever adapter Moshi resolves
     * for CouponPaymentRequest.
     */
    private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
        moshi.adapter(
            CouponPaymentRequest::class.java,
            emptySet(),
            "coupon",
        )

    /**
     * Boxed Boolean for the same reason as the Int adapter: usePoints may be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "usePoints",
        )

    @Volatile
    private var constructorRef: Constructor<QuickBookPaymentRequest>? = null

    override fun toString(): String = CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(QuickBookPaymentRequest)", 45, "toString(...)")

    /**
     * Expects the reader to be positioned at the start of an object and leaves it after the
     * matching end. A key that appears twice keeps the later value. A key that never appears
     * leaves its local at null.
     */
    override fun fromJson(reader: JsonReader): QuickBookPaymentRequest {
        reader.beginObject()

        var paymentMethodValue: String? = null
        var walletIdentifierValue: String? = null
        var walletIdValue: Int? = null
        var couponValue: CouponPaymentRequest? = null
        var subTotalChargeValue: Int? = null
        var refNumberValue: String? = null
        var usePointsValue: Boolean? = null
        var checkinTimeValue: String? = null
        var checkoutTimeValue: String? = null
        var locationSlotIdValue: Int? = null
        var vehicleIdValue: Int? = null
        var vehicleTypeValue: String? = null
        var vehiclePlateNumberValue: String? = null

        // -1 sets all 32 bits, meaning "use the default" for every parameter. Reading coupon
        // clears only bit 3 (value 8), so the mask ends as either -1 or -9.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    paymentMethodValue = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    walletIdentifierValue = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    walletIdValue = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    // The bit is cleared even when the JSON value is null. An explicit "coupon":
                    // null therefore yields a null coupon, while an absent key falls back to the
                    // class's default.
                    couponValue = nullableCouponPaymentRequestAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    subTotalChargeValue = nullableIntAdapter.fromJson(reader)
                }

                5 -> {
                    refNumberValue = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    usePointsValue = nullableBooleanAdapter.fromJson(reader)
                }

                7 -> {
                    checkinTimeValue = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    checkoutTimeValue = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    locationSlotIdValue = nullableIntAdapter.fromJson(reader)
                }

                10 -> {
                    vehicleIdValue = nullableIntAdapter.fromJson(reader)
                }

                11 -> {
                    vehicleTypeValue = nullableStringAdapter.fromJson(reader)
                }

                12 -> {
                    vehiclePlateNumberValue = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // -9 means bit 3 was cleared, i.e. "coupon" was present. Every argument then comes from
        // the JSON, so the ordinary constructor is enough and no reflection is used.
        if (mask == -9) {
            return QuickBookPaymentRequest(
                paymentMethod = paymentMethodValue,
                walletIdentifier = walletIdentifierValue,
                walletId = walletIdValue,
                coupon = couponValue,
                subTotalCharge = subTotalChargeValue,
                refNumber = refNumberValue,
                usePoints = usePointsValue,
                checkinTime = checkinTimeValue,
                checkoutTime = checkoutTimeValue,
                locationSlotId = locationSlotIdValue,
                vehicleId = vehicleIdValue,
                vehicleType = vehicleTypeValue,
                vehiclePlateNumber = vehiclePlateNumberValue,
            )
        }

        // Reached only when mask is still -1 (no "coupon" key). The parameter list mirrors the
        // thirteen properties in declaration order, followed by an int mask and the Moshi marker
        // type. This is the shape of the extra constructor Kotlin emits for a class with default
        // parameter values.
        var ctor = constructorRef
        if (ctor == null) {
            ctor =
                QuickBookPaymentRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    CouponPaymentRequest::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        }

        // The trailing mask tells that constructor which parameters to replace with their
        // defaults, and the final null fills the marker slot. The argument order must stay
        // identical to the getDeclaredConstructor parameter list above.
        return ctor.newInstance(
            paymentMethodValue,
            walletIdentifierValue,
            walletIdValue,
            couponValue,
            subTotalChargeValue,
            refNumberValue,
            usePointsValue,
            checkinTimeValue,
            checkoutTimeValue,
            locationSlotIdValue,
            vehicleIdValue,
            vehicleTypeValue,
            vehiclePlateNumberValue,
            mask,
            null,
        )
    }

    /**
     * Writes a single JSON object. Unlike fromJson, it involves no mask or reflection and does not
     * depend on the order of options.
     */
    override fun toJson(
        writer: JsonWriter,
        request: QuickBookPaymentRequest?,
    ) {
        // A null request is rejected outright. Callers that need to write null must wrap this
        // adapter with nullSafe().
        if (request == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // The name is written even when the value is null. Whether the pair actually appears in
        // the output then depends on the writer's serializeNulls setting.
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, request.paymentMethod)

        writer.name("walletIdentifier")
        nullableStringAdapter.toJson(writer, request.walletIdentifier)

        writer.name("walletId")
        nullableIntAdapter.toJson(writer, request.walletId)

        writer.name("coupon")
        nullableCouponPaymentRequestAdapter.toJson(writer, request.coupon)

        writer.name("subTotalCharge")
        nullableIntAdapter.toJson(writer, request.subTotalCharge)

        writer.name("refNumber")
        nullableStringAdapter.toJson(writer, request.refNumber)

        writer.name("usePoints")
        nullableBooleanAdapter.toJson(writer, request.usePoints)

        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, request.checkinTime)

        writer.name("checkoutTime")
        nullableStringAdapter.toJson(writer, request.checkoutTime)

        writer.name("locationSlotId")
        nullableIntAdapter.toJson(writer, request.locationSlotId)

        writer.name("vehicleId")
        nullableIntAdapter.toJson(writer, request.vehicleId)

        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, request.vehicleType)

        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, request.vehiclePlateNumber)

        writer.endObject()
    }
}
