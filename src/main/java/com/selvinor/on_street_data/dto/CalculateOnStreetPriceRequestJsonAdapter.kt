/*
 * Converts CalculateOnStreetPriceRequest to and from JSON for Moshi. fromJson matches each key
 * against the options table by index and skips unknown keys. It builds the object only after the
 * whole JSON object has been read, and fails when a required string is null or missing. toJson
 * writes all eight properties in declaration order. The delegate adapters are looked up from the
 * Moshi instance once, at construction.
 */
package com.selvinor.on_street_data.dto

import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalculateOnStreetPriceRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CalculateOnStreetPriceRequest>() {
    /**
     * Order matters here: selectName returns the index of the matched name, and the when branches
     * in fromJson use that index. For example, "paymentMethod" yields 6.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "activityType",
            "locationId",
            "durationInMinutes",
            "checkinTime",
            "vehicleType",
            "ticketUuid",
            "paymentMethod",
            "coupon",
        )

    /**
     * A single nullable String adapter serves activityType, checkinTime and ticketUuid.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "activityType",
        )

    /**
     * javaObjectType requests the boxed Integer, so a JSON null can map to null. The same adapter
     * serves locationId and durationInMinutes.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "locationId",
        )

    /**
     * This adapter has the same Java type as nullableStringAdapter, so fromJson checks its result
     * for null itself.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "vehicleType",
        )

    private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
        moshi.adapter(
            CouponPaymentRequest::class.java,
            emptySet(),
            "coupon",
        )

    /**
     * A capacity of 51 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(CalculateOnStreetPriceRequest)") }

    override fun fromJson(reader: JsonReader): CalculateOnStreetPriceRequest {
        // The locals start as null so the end of fromJson can tell an absent key from a present
        // one. A repeated key overwrites the earlier value.
        var activityType: String? = null
        var locationId: Int? = null
        var durationInMinutes: Int? = null
        var checkinTime: String? = null
        var vehicleType: String? = null
        var ticketUuid: String? = null
        var paymentMethod: String? = null
        var coupon: CouponPaymentRequest? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader on the next key, so an
                    // unknown key holding a nested object is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    activityType = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    locationId = nullableIntAdapter.fromJson(reader)
                }

                2 -> {
                    durationInMinutes = nullableIntAdapter.fromJson(reader)
                }

                3 -> {
                    checkinTime = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    vehicleType =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("vehicleType", "vehicleType", reader)
                }

                5 -> {
                    ticketUuid = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    paymentMethod =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                }

                7 -> {
                    coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // The required fields are checked only after endObject, so a missing one is reported once
        // the whole object has been consumed.
        return CalculateOnStreetPriceRequest(
            activityType = activityType,
            locationId = locationId,
            durationInMinutes = durationInMinutes,
            checkinTime = checkinTime,
            vehicleType =
                vehicleType
                    ?: throw Util.missingProperty("vehicleType", "vehicleType", reader),
            ticketUuid = ticketUuid,
            paymentMethod =
                paymentMethod
                    ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader),
            coupon = coupon,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CalculateOnStreetPriceRequest?,
    ) {
        // A null value is rejected before beginObject, so no partial object is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Every key is written even when its value is null. Whether a name-and-null pair appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("activityType")
        nullableStringAdapter.toJson(writer, value.activityType)
        writer.name("locationId")
        nullableIntAdapter.toJson(writer, value.locationId)
        writer.name("durationInMinutes")
        nullableIntAdapter.toJson(writer, value.durationInMinutes)
        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, value.checkinTime)
        writer.name("vehicleType")
        stringAdapter.toJson(writer, value.vehicleType)
        writer.name("ticketUuid")
        nullableStringAdapter.toJson(writer, value.ticketUuid)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.name("coupon")
        nullableCouponPaymentRequestAdapter.toJson(writer, value.coupon)
        writer.endObject()
    }
}
