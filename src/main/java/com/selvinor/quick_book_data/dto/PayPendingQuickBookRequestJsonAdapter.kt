/*
 * Converts PayPendingQuickBookRequest objects to and from JSON objects with Moshi, passing each
 * property to a shared adapter for its type. fromJson reads the keys in any order into locals and
 * uses a bit mask to record whether "coupon" appeared. It then builds the object either with the
 * plain constructor or with Kotlin's defaults constructor, which is found by reflection once and
 * cached. toJson writes all seven properties back under the same key names in a fixed order.
 */
package com.selvinor.quick_book_data.dto

import app.dispatch.CameraStateUtil
import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PayPendingQuickBookRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayPendingQuickBookRequest>() {

    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentMethod", "walletIdentifier",
        "walletId", "coupon", "subTotalCharge", "refNumber", "usePoints"
    )

    /**
     * One String adapter serves paymentMethod, walletIdentifier and refNumber; the trailing name
     * is only used in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentMethod")

    /**
     * Shared by walletId and subTotalCharge; the boxed Integer type lets a JSON null read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "walletId")

    private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
        moshi.adapter(CouponPaymentRequest::class.java, emptySet(), "coupon")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usePoints")

    @Volatile
    private var nullableConstructorRef: Constructor<PayPendingQuickBookRequest>? = null

    override fun fromJson(reader: JsonReader): PayPendingQuickBookRequest {
        reader.beginObject()

        var paymentMethod: String? = null
        var walletIdentifier: String? = null
        var walletId: Int? = null
        var coupon: CouponPaymentRequest? = null
        var subTotalCharge: Int? = null
        var refNumber: String? = null
        var usePoints: Boolean? = null
        // Each set bit tells the defaults constructor to use that parameter's declared default;
        // only bit 3 (coupon) is ever cleared.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                1 -> walletIdentifier = nullableStringAdapter.fromJson(reader)
                2 -> walletId = nullableIntAdapter.fromJson(reader)
                3 -> {
                    coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
                    // The double inversion leaves mask unchanged, so this only clears bit 3 (value
                    // 8): -1 becomes -9.
                    mask = mask.inv().inv() and 0x08.inv()
                }
                4 -> subTotalCharge = nullableIntAdapter.fromJson(reader)
                5 -> refNumber = nullableStringAdapter.fromJson(reader)
                6 -> usePoints = nullableBooleanAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // -9 means coupon was present, so the plain constructor can take every value as read; JSON
        // with only "refNumber" keeps mask at -1 and falls through.
        if (mask == 0xFFFFFFF7.toInt() /* -9*/) {
            return PayPendingQuickBookRequest(
                paymentMethod = paymentMethod,
                walletIdentifier = walletIdentifier,
                walletId = walletId,
                coupon = coupon,
                subTotalCharge = subTotalCharge,
                refNumber = refNumber,
                usePoints = usePoints
            )
        }

        // Synthetic constructor that fills in defaults for the properties absent from the mask
        val ref = nullableConstructorRef
            ?: PayPendingQuickBookRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                CouponPaymentRequest::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { nullableConstructorRef = it }

        // Order must match the reflective signature: the seven properties, then the mask, then
        // null for the DefaultConstructorMarker slot. With mask -1, every parameter that declares
        // a default takes that default instead of the value passed.
        val argArray = arrayOf(
            paymentMethod,
            walletIdentifier,
            walletId,
            coupon,
            subTotalCharge,
            refNumber,
            usePoints,
            mask,
            null
        )

        return ref.newInstance(*argArray)
    }

    override fun toJson(writer: JsonWriter, value: PayPendingQuickBookRequest?) {
        if (value == null) {
            // Null input is rejected; callers that need null written must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every property is written, null or not; the writer's serializeNulls setting decides
        // whether null entries appear in the output.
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

    override fun toString(): String =
        CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(PayPendingQuickBookRequest)", 48, "toString(...)")
}
