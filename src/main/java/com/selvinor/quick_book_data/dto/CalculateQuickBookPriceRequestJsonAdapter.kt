/*
 * Converts CalculateQuickBookPriceRequest to and from JSON by field name, using one Moshi adapter
 * per field type. Reading collects the eight fields into locals and records in a bitmask which
 * defaulted fields were absent. It then calls either the plain constructor or, through reflection,
 * the default-argument constructor, so a missing coupon or quickbookUuid takes its declared
 * default. Writing emits the same eight names in a fixed order.
 */
package com.selvinor.quick_book_data.dto

import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalculateQuickBookPriceRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CalculateQuickBookPriceRequest>() {

    /**
     * Reflective handle to the default-argument constructor, looked up on first need and then
     * reused; volatile so a handle stored by one thread is seen by others, and a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CalculateQuickBookPriceRequest>? = null

    /**
     * The order here fixes the indexes selectName returns, which the when branches in fromJson
     * rely on; reordering names without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "activityType", "paymentMethod", "coupon", "checkinTime", "checkoutTime",
            "durationInMinutes", "locationSlotId", "quickbookUuid"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activityType")

    private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
        moshi.adapter(CouponPaymentRequest::class.java, emptySet(), "coupon")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "durationInMinutes")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "locationSlotId")

    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(CalculateQuickBookPriceRequest)") }

    override fun fromJson(reader: JsonReader): CalculateQuickBookPriceRequest {
        // Bit i stands for constructor parameter i, and starting at -1 sets them all; a bit still
        // set at the end means that parameter takes its default. Only 0x4 (coupon) and 0x80
        // (quickbookUuid) are ever cleared.
        var maskIdx: Int = -1

        reader.beginObject()

        var activityType: String? = null
        var paymentMethod: String? = null
        var coupon: CouponPaymentRequest? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var durationInMinutes: Long? = null
        var locationSlotId: Int? = null
        var quickbookUuid: String? = null

        // If a key appears twice, the last value wins; a key that never appears leaves its local
        // at null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activityType = nullableStringAdapter.fromJson(reader)
                1 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                2 -> {
                    coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
                    // The key was present, even if its value is JSON null, so the value read must
                    // not be replaced by the default.
                    maskIdx = maskIdx and 0x4.inv()
                }

                3 -> checkinTime = nullableStringAdapter.fromJson(reader)
                4 -> checkoutTime = nullableStringAdapter.fromJson(reader)
                5 -> durationInMinutes = nullableLongAdapter.fromJson(reader)
                6 -> locationSlotId = nullableIntAdapter.fromJson(reader)
                7 -> {
                    quickbookUuid = nullableStringAdapter.fromJson(reader)
                    maskIdx = maskIdx and 0x80.inv()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -133 is -1 with 0x4 and 0x80 cleared, meaning both defaulted fields were present and no
        // default is needed. For example, JSON with coupon but no quickbookUuid gives -5 and takes
        // the reflective path.
        if (maskIdx == -133) {
            return CalculateQuickBookPriceRequest(
                activityType = activityType,
                paymentMethod = paymentMethod,
                coupon = coupon,
                checkinTime = checkinTime,
                checkoutTime = checkoutTime,
                durationInMinutes = durationInMinutes,
                locationSlotId = locationSlotId,
                quickbookUuid = quickbookUuid
            )
        } else {
            // Otherwise the default-argument constructor is used. It takes the eight values plus
            // the mask and a marker.
            var ctr = this.constructorRef

            if (ctr == null) {
                @Suppress("UNCHECKED_CAST")
                ctr = CalculateQuickBookPriceRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    CouponPaymentRequest::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )

                this.constructorRef = ctr
            }

            // With quickbookUuid absent, bit 0x80 stays set, so it becomes an empty string rather
            // than null. Set bits for parameters without defaults have no effect, and those
            // parameters get the null passed in.
            return ctr.newInstance(
                activityType,
                paymentMethod,
                coupon,
                checkinTime,
                checkoutTime,
                durationInMinutes,
                locationSlotId,
                quickbookUuid,
                maskIdx,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CalculateQuickBookPriceRequest?) {
        // A null request is refused rather than written, so callers must use nullSafe() to write
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Each name is written even when its value is null; whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("activityType")
        nullableStringAdapter.toJson(writer, value_.activityType)

        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)

        writer.name("coupon")
        nullableCouponPaymentRequestAdapter.toJson(writer, value_.coupon)

        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, value_.checkinTime)

        writer.name("checkoutTime")
        nullableStringAdapter.toJson(writer, value_.checkoutTime)

        writer.name("durationInMinutes")
        nullableLongAdapter.toJson(writer, value_.durationInMinutes)

        writer.name("locationSlotId")
        nullableIntAdapter.toJson(writer, value_.locationSlotId)

        writer.name("quickbookUuid")
        nullableStringAdapter.toJson(writer, value_.quickbookUuid)

        writer.endObject()
    }
}
