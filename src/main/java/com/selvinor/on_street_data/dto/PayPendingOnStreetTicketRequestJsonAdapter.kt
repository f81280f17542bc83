/*
 * Converts PayPendingOnStreetTicketRequest to and from a flat JSON object whose keys are its seven
 * property names. The constructor asks Moshi once for one adapter per value type, and both
 * directions hand each field to those adapters, so the coupon's JSON shape is whatever Moshi's
 * CouponPaymentRequest adapter produces. Reading matches keys against a prebuilt options table,
 * collects values in locals and then builds the object. Writing emits all seven keys in
 * declaration order.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.selvinor.coupon_data.dto.CouponPaymentRequest

internal class PayPendingOnStreetTicketRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayPendingOnStreetTicketRequest>() {
    /**
     * The order here defines the indexes selectName returns in fromJson, so reordering names
     * without reordering the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentMethod",
        "walletIdentifier",
        "walletId",
        "coupon",
        "subTotalCharge",
        "refNumber",
        "usePoints",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentMethod")

    /**
     * javaObjectType asks for the boxed Integer adapter so null can pass through; this one adapter
     * serves both walletId and subTotalCharge, as the String adapter serves three fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "walletId")

    private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
        moshi.adapter(CouponPaymentRequest::class.java, emptySet(), "coupon")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usePoints")

    /**
     * The capacity 53 equals the length of the fixed text appended.
     */
    override fun toString(): String =
        buildString(53) {
            append("GeneratedJsonAdapter(PayPendingOnStreetTicketRequest)")
        }

    /**
     * Never returns null despite the nullable type; beginObject throws if the next token is not an
     * object.
     */
    override fun fromJson(reader: JsonReader): PayPendingOnStreetTicketRequest? {
        reader.beginObject()

        // Keys absent from the JSON leave their local null, and a key that appears twice keeps the
        // last value read.
        var paymentMethod: String? = null
        var walletIdentifier: String? = null
        var walletId: Int? = null
        var coupon: CouponPaymentRequest? = null
        var subTotalCharge: Int? = null
        var refNumber: String? = null
        var usePoints: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                1 -> walletIdentifier = nullableStringAdapter.fromJson(reader)
                2 -> walletId = nullableIntAdapter.fromJson(reader)
                3 -> coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
                4 -> subTotalCharge = nullableIntAdapter.fromJson(reader)
                5 -> refNumber = nullableStringAdapter.fromJson(reader)
                6 -> usePoints = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return PayPendingOnStreetTicketRequest(
            paymentMethod = paymentMethod,
            walletIdentifier = walletIdentifier,
            walletId = walletId,
            coupon = coupon,
            subTotalCharge = subTotalCharge,
            refNumber = refNumber,
            usePoints = usePoints,
        )
    }

    /**
     * Every field is passed to its adapter even when null; whether a null key is written or
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value: PayPendingOnStreetTicketRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value.paymentMethod)

        writer.name("walletIdentifier")
        nullableStringAdapter.toJson(writer, value.walletIdentifier)

        writer.name("walletId")
        nullableIntAdapter.toJson(writer, value.walletId)

        writer.name("coupon")
        nullableCouponPaymentRequestAdapter.toJson(writer, value.coupon)

        writer.name("subTotalCharge")
        nullableIntAdapter.toJson(writer, value.subTotalCharge)

        writer.name("refNumber")
        nullableStringAdapter.toJson(writer, value.refNumber)

        writer.name("usePoints")
        nullableBooleanAdapter.toJson(writer, value.usePoints)

        writer.endObject()
    }
}
