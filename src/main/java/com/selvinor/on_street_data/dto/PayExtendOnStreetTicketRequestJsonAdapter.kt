/*
 * Converts PayExtendOnStreetTicketRequest to and from JSON with Moshi across nine keys. The
 * constructor fixes a key table and gets one value adapter per type (string, integer, Boolean and
 * the nested CouponPaymentRequest), and each is reused by every field of its type. fromJson reads
 * one object, matches keys to table positions and fills locals before building the request. toJson
 * writes the keys back in table order.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.selvinor.coupon_data.dto.CouponPaymentRequest

class PayExtendOnStreetTicketRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PayExtendOnStreetTicketRequest>() {
    /**
     * Positions 0 to 8 are the branch numbers used in fromJson, so new names may only be appended,
     * never reordered.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "checkinTime",
            "durationInMinutes",
            "paymentMethod",
            "walletIdentifier",
            "walletId",
            "coupon",
            "subTotalCharge",
            "refNumber",
            "usePoints",
        )

    /**
     * Serves checkinTime, paymentMethod, walletIdentifier and refNumber, and the name argument is
     * just the first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "checkinTime",
        )

    /**
     * Serves durationInMinutes, walletId and subTotalCharge. Values are read as whole ints, so
     * 30.5 fails while 30.0 is accepted as 30.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "durationInMinutes")

    /**
     * Construction fails if Moshi cannot supply an adapter for CouponPaymentRequest at this point.
     */
    private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
        moshi.adapter(
            CouponPaymentRequest::class.java,
            emptySet(),
            "coupon",
        )

    /**
     * The boxed Boolean keeps usePoints three-valued: true, false, or null when the key is absent
     * or holds JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usePoints")

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(PayExtendOnStreetTicketRequest)") }

    /**
     * Reads one object in any key order. A missing key leaves its field null, and a repeated key
     * keeps the last value, so {"walletId":3,"walletId":5} gives walletId 5.
     */
    override fun fromJson(reader: JsonReader): PayExtendOnStreetTicketRequest {
        reader.beginObject()
        var checkinTime: String? = null
        var durationInMinutes: Int? = null
        var paymentMethod: String? = null
        var walletIdentifier: String? = null
        var walletId: Int? = null
        var coupon: CouponPaymentRequest? = null
        var subTotalCharge: Int? = null
        var refNumber: String? = null
        var usePoints: Boolean? = null
        while (reader.hasNext()) {
            // A known key is consumed and mapped to its index, so "coupon" maps to 5. An unknown
            // key returns -1 and stays unread for skipName.
            when (reader.selectName(options)) {
                0 -> checkinTime = nullableStringAdapter.fromJson(reader)
                1 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
                2 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                3 -> walletIdentifier = nullableStringAdapter.fromJson(reader)
                4 -> walletId = nullableIntAdapter.fromJson(reader)
                5 -> coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
                6 -> subTotalCharge = nullableIntAdapter.fromJson(reader)
                7 -> refNumber = nullableStringAdapter.fromJson(reader)
                8 -> usePoints = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value of an unknown key, even a nested object, leaves the
                    // reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PayExtendOnStreetTicketRequest(
            checkinTime = checkinTime,
            durationInMinutes = durationInMinutes,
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
     * Writes all nine keys in table order, and throws on a null request rather than writing JSON
     * null.
     */
    override fun toJson(
        writer: JsonWriter,
        request: PayExtendOnStreetTicketRequest?,
    ) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, request?.checkinTime)
        writer.name("durationInMinutes")
        nullableIntAdapter.toJson(writer, request?.durationInMinutes)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, request?.paymentMethod)
        writer.name("walletIdentifier")
        nullableStringAdapter.toJson(writer, request?.walletIdentifier)
        writer.name("walletId")
        nullableIntAdapter.toJson(writer, request?.walletId)
        writer.name("coupon")
        // The nested coupon is written by its own adapter. With the writer's serializeNulls off, a
        // null coupon loses its key as well as its value.
        nullableCouponPaymentRequestAdapter.toJson(writer, request?.coupon)
        writer.name("subTotalCharge")
        nullableIntAdapter.toJson(writer, request?.subTotalCharge)
        writer.name("refNumber")
        nullableStringAdapter.toJson(writer, request?.refNumber)
        writer.name("usePoints")
        nullableBooleanAdapter.toJson(writer, request?.usePoints)
        writer.endObject()
    }
}
