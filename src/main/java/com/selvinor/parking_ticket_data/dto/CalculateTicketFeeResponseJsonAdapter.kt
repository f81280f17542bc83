/*
 * Converts CalculateTicketFeeResponse to and from JSON with Moshi's streaming reader and writer.
 * fromJson walks the object once. It matches each key by index against a fixed option list, hands
 * the value to one of three shared value adapters, and records in a bit mask whether the single
 * defaulted property was seen. If it was, the data class constructor is called directly. Otherwise
 * a reflected default-argument constructor is looked up once, cached and invoked with the mask.
 * toJson writes all seventeen keys in declaration order.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class CalculateTicketFeeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CalculateTicketFeeResponse>() {
    /**
     * The order matters because selectName returns a key's position in this list, and the when
     * branches in fromJson depend on those positions. Any key inserted or moved here must be
     * matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actualPlatformFee",
        "convenienceFee",
        "discountConvenienceFee",
        "appliedDiscountAmount",
        "featureType",
        "fee",
        "insuranceFee",
        "insuranceType",
        "mdrFee",
        "mdrFeeUser",
        "mdrPaidBy",
        "paymentMethod",
        "paymentProvider",
        "platformFee",
        "totalAmount",
        "uuid",
        "useCouponMembership"
    )

    /**
     * One adapter serves all ten Int? properties, and the boxed Integer type lets it yield null
     * for a JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "actualPlatformFee"
    )

    /**
     * Shared by the six String? properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "featureType"
    )

    /**
     * Bound to the primitive boolean type, for the one property that cannot be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "useCouponMembership"
    )

    /**
     * Caches the default-argument constructor after its first lookup. Volatile makes a value
     * stored by one thread visible to others, and threads racing on null just repeat the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CalculateTicketFeeResponse>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("CalculateTicketFeeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CalculateTicketFeeResponse {
        var actualPlatformFee: Int? = null
        var convenienceFee: Int? = null
        var discountConvenienceFee: Int? = null
        var appliedDiscountAmount: Int? = null
        var featureType: String? = null
        var fee: Int? = null
        var insuranceFee: Int? = null
        var insuranceType: String? = null
        var mdrFee: Int? = null
        var mdrFeeUser: Int? = null
        var mdrPaidBy: String? = null
        var paymentMethod: String? = null
        var paymentProvider: String? = null
        var platformFee: Int? = null
        var totalAmount: Int? = null
        var uuid: String? = null
        // Starts at false like the class default, but this value is only passed along. The mask
        // decides whether the constructor keeps it or applies its own default.
        var useCouponMembership: Boolean? = false
        // A set bit means the constructor default is used for that parameter
        var mask: Int = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, mdrFee sits at position 8 in options, so 8 is returned and branch 8
            // stores it. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
                1 -> convenienceFee = nullableIntAdapter.fromJson(reader)
                2 -> discountConvenienceFee = nullableIntAdapter.fromJson(reader)
                3 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
                4 -> featureType = nullableStringAdapter.fromJson(reader)
                5 -> fee = nullableIntAdapter.fromJson(reader)
                6 -> insuranceFee = nullableIntAdapter.fromJson(reader)
                7 -> insuranceType = nullableStringAdapter.fromJson(reader)
                8 -> mdrFee = nullableIntAdapter.fromJson(reader)
                9 -> mdrFeeUser = nullableIntAdapter.fromJson(reader)
                10 -> mdrPaidBy = nullableStringAdapter.fromJson(reader)
                11 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                12 -> paymentProvider = nullableStringAdapter.fromJson(reader)
                13 -> platformFee = nullableIntAdapter.fromJson(reader)
                14 -> totalAmount = nullableIntAdapter.fromJson(reader)
                15 -> uuid = nullableStringAdapter.fromJson(reader)
                16 -> {
                    useCouponMembership = booleanAdapter.fromJson(reader)
                    // A JSON null for this key fails here with an exception naming the property,
                    // because the property type has no null.
                    if (useCouponMembership == null) throw Util.unexpectedNull(
                        "useCouponMembership",
                        "useCouponMembership",
                        reader
                    )
                    // Clears bit 16, the parameter position of useCouponMembership: 0xffffffff and
                    // 0xfffeffff gives 0xfffeffff, so the constructor uses the parsed value
                    // instead of false.
                    mask = mask and 0xfffeffff.toInt()
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so the name and its value
                    // are both skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when bit 16 alone is clear, that is, when the boolean key was read. The
        // !! cannot meet null because a null already threw above.
        if (mask == 0xffff_ffff.toInt() xor 0x0001_0000) {
            return CalculateTicketFeeResponse(
                actualPlatformFee = actualPlatformFee,
                convenienceFee = convenienceFee,
                discountConvenienceFee = discountConvenienceFee,
                appliedDiscountAmount = appliedDiscountAmount,
                featureType = featureType,
                fee = fee,
                insuranceFee = insuranceFee,
                insuranceType = insuranceType,
                mdrFee = mdrFee,
                mdrFeeUser = mdrFeeUser,
                mdrPaidBy = mdrPaidBy,
                paymentMethod = paymentMethod,
                paymentProvider = paymentProvider,
                platformFee = platformFee,
                totalAmount = totalAmount,
                uuid = uuid,
                useCouponMembership = useCouponMembership!!
            )
        } else {
            // Missing values fall back to defaults through the synthetic constructor
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types list the seventeen properties in order, then an Int for the
                // mask and the marker type, which is the shape Kotlin gives a constructor with
                // defaults. Adding, removing or retyping a property requires changing this list,
                // or the lookup throws NoSuchMethodException.
                localConstructor = CalculateTicketFeeResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }
            // For example, in a body without useCouponMembership the mask stays 0xffffffff with
            // bit 16 set, so the passed false is ignored for the class default. The trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                actualPlatformFee,
                convenienceFee,
                discountConvenienceFee,
                appliedDiscountAmount,
                featureType,
                fee,
                insuranceFee,
                insuranceType,
                mdrFee,
                mdrFeeUser,
                mdrPaidBy,
                paymentMethod,
                paymentProvider,
                platformFee,
                totalAmount,
                uuid,
                useCouponMembership,
                mask,
                null
            )
        }
    }

    /**
     * useCouponMembership is always written, so reading this output back through fromJson takes
     * the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, response: CalculateTicketFeeResponse?) {
        // A null response is never written as JSON null; it fails at once.
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("actualPlatformFee")
        // A null property goes to the writer as a null value, and whether its name is kept then
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, response.actualPlatformFee)
        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, response.convenienceFee)
        writer.name("discountConvenienceFee")
        nullableIntAdapter.toJson(writer, response.discountConvenienceFee)
        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, response.appliedDiscountAmount)
        writer.name("featureType")
        nullableStringAdapter.toJson(writer, response.featureType)
        writer.name("fee")
        nullableIntAdapter.toJson(writer, response.fee)
        writer.name("insuranceFee")
        nullableIntAdapter.toJson(writer, response.insuranceFee)
        writer.name("insuranceType")
        nullableStringAdapter.toJson(writer, response.insuranceType)
        writer.name("mdrFee")
        nullableIntAdapter.toJson(writer, response.mdrFee)
        writer.name("mdrFeeUser")
        nullableIntAdapter.toJson(writer, response.mdrFeeUser)
        writer.name("mdrPaidBy")
        nullableStringAdapter.toJson(writer, response.mdrPaidBy)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, response.paymentMethod)
        writer.name("paymentProvider")
        nullableStringAdapter.toJson(writer, response.paymentProvider)
        writer.name("platformFee")
        nullableIntAdapter.toJson(writer, response.platformFee)
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, response.totalAmount)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, response.uuid)
        writer.name("useCouponMembership")
        booleanAdapter.toJson(writer, response.useCouponMembership)
        writer.endObject()
    }
}
