/*
 * Converts CreateGalvaTixRequest objects to and from JSON with Moshi, using per-type adapters
 * fetched once from the Moshi instance. Reading collects the seven properties into locals and
 * tracks in a bit mask which of the defaulted properties appeared. When all of them appeared it
 * calls the normal constructor; otherwise it calls Kotlin's synthetic defaults constructor, which
 * it finds by reflection and caches. Writing emits every property under its JSON name in a fixed
 * order.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.selvinor.coupon_data.dto.CouponPaymentRequest

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("DEPRECATION")
class CreateGalvaTixRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateGalvaTixRequest>() {
    /**
     * selectName returns the index of the matched name, so the order here must match the branch
     * numbers in fromJson, with coupon at index 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "paymentMethod",
            "walletIdentifier",
            "walletId",
            "coupon",
            "refNumber",
            "usePoints",
            "insuranceType",
        )

    /**
     * This one instance serves all four String properties, even though the lookup names only
     * paymentMethod.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentMethod")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null is read as a null value;
     * Boolean below works the same way.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "walletId")

    private val nullableCouponPaymentRequestAdapter: JsonAdapter<CouponPaymentRequest?> =
        moshi.adapter(CouponPaymentRequest::class.java, emptySet(), "coupon")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "usePoints")

    @Volatile
    private var constructorRef: Constructor<CreateGalvaTixRequest>? = null

    override fun fromJson(reader: JsonReader): CreateGalvaTixRequest {
        reader.beginObject()
        var paymentMethod: String? = null
        var walletIdentifier: String? = null
        var walletId: Int? = null
        var coupon: CouponPaymentRequest? = null
        var refNumber: String? = null
        var usePoints: Boolean? = null
        var insuranceType: String? = null
        // Each bit cleared marks a defaulted property that was present in the JSON.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names come back as -1 and are skipped together with their values, so
                    // extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    paymentMethod = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that paymentMethod came from the JSON, even if its
                    // value was null, so its default is not applied over it.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    walletIdentifier = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    walletId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                // coupon has no default, so it never touches the mask: its bit 3 stays set in
                // every case, and an absent coupon is passed as the null local.
                3 -> coupon = nullableCouponPaymentRequestAdapter.fromJson(reader)
                4 -> {
                    refNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    usePoints = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    insuranceType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                else -> Unit
            }
        }

        reader.endObject()

        // All defaulted properties were read, so no default values are needed.
        if (mask == -120) {
            // -120 is -1 minus 119, the sum of bits 0, 1, 2, 4, 5 and 6. For example, JSON holding
            // only paymentMethod and coupon leaves the mask at -2 and falls through to the
            // reflective path.
            return CreateGalvaTixRequest(
                paymentMethod = paymentMethod,
                walletIdentifier = walletIdentifier,
                walletId = walletId,
                coupon = coupon,
                refNumber = refNumber,
                usePoints = usePoints,
                insuranceType = insuranceType,
            )
        }

        // The synthetic constructor takes the seven values, the mask and a null marker, and each
        // still-set bit makes it use that property's declared default instead of the passed local.
        return (
            constructorRef
                ?: CreateGalvaTixRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    CouponPaymentRequest::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also { constructorRef = it }
            ).newInstance(
                paymentMethod,
                walletIdentifier,
                walletId,
                coupon,
                refNumber,
                usePoints,
                insuranceType,
                mask,
                null,
            )
    }

    override fun toJson(writer: JsonWriter, value_: CreateGalvaTixRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in declaration order with the same adapters used for reading, and
        // null values are handed to those adapters as well.
        writer.beginObject()
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("walletIdentifier")
        nullableStringAdapter.toJson(writer, value_.walletIdentifier)
        writer.name("walletId")
        nullableIntAdapter.toJson(writer, value_.walletId)
        writer.name("coupon")
        nullableCouponPaymentRequestAdapter.toJson(writer, value_.coupon)
        writer.name("refNumber")
        nullableStringAdapter.toJson(writer, value_.refNumber)
        writer.name("usePoints")
        nullableBooleanAdapter.toJson(writer, value_.usePoints)
        writer.name("insuranceType")
        nullableStringAdapter.toJson(writer, value_.insuranceType)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CreateGalvaTixRequest").append(')')
    }
}
