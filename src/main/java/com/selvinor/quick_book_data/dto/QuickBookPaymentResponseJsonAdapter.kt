/*
 * Converts QuickBookPaymentResponse to and from JSON objects with Moshi, using nullable Int, Long,
 * String and QuickBookItemResponse adapters for its thirty-one properties. fromJson matches keys
 * against a name table whose indices line up with constructor parameter positions. It records in
 * an int mask which of ten particular keys were seen. When all ten were present, the primary
 * constructor is called. Otherwise the mask goes to a cached reflective constructor, so the
 * class's defaults fill the missing ones. toJson writes all thirty-one names in table order with
 * no reflection.
 */
package com.selvinor.quick_book_data.dto

import app.dispatch.CameraStateUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Besides the four delegate adapters, the only state is the cached constructor, which fromJson
 * fills on first use and reuses afterwards.
 */
class QuickBookPaymentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuickBookPaymentResponse>() {
    /**
     * Each name's index is both the value selectName returns and the mask bit that branch clears.
     * For example, "createdAt" is index 1 and clears bit 1, while "paymentUrl" is index 27 and
     * clears bit 27. With thirty-one names, bits 0 to 30 are used, so the mask fits in one int.
     * Adding a thirty-second property would need a second mask, and reordering names would
     * misroute values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "createdAt",
            "updatedAt",
            "deletedAt",
            "quickbook",
            "uuid",
            "activityType",
            "activityStatus",
            "startAt",
            "endAt",
            "durationInMinutes",
            "quickbookFee",
            "extensionFee",
            "penaltyFee",
            "paymentRefNumber",
            "paymentStatus",
            "paymentMethod",
            "statusMessage",
            "paymentMethodName",
            "couponCode",
            "couponCategory",
            "discountAmount",
            "discountType",
            "appliedDiscountAmount",
            "subAmount",
            "mdrFee",
            "convenienceFee",
            "paymentUrl",
            "totalAmount",
            "platformFee",
            "actualPlatformFee",
        )

    /**
     * The boxed Integer adapter is shared by all thirteen Int properties, from id through
     * actualPlatformFee, so each of them accepts JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )

    /**
     * The same String adapter instance serves every String property, not only createdAt.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "createdAt",
        )

    /**
     * The nested quickbook object is parsed by whatever adapter Moshi resolves for
     * QuickBookItemResponse, and may be null.
     */
    private val nullableQuickBookItemResponseAdapter: JsonAdapter<QuickBookItemResponse?> =
        moshi.adapter(
            QuickBookItemResponse::class.java,
            emptySet(),
            "quickbook",
        )

    /**
     * mdrFee is the only property read through a Long adapter. A whole number too large for an Int
     * can be accepted here, while the Int properties go through the Integer adapter instead.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "mdrFee",
        )

    @Volatile
    private var constructorRef: Constructor<QuickBookPaymentResponse>? = null

    override fun toString(): String = CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(QuickBookPaymentResponse)", 46, "toString(...)")

    /**
     * The reader must be at the start of an object. A repeated key overwrites the earlier value,
     * and a missing key leaves the local null or, for the ten tracked properties, lets the class
     * default apply.
     */
    override fun fromJson(reader: JsonReader): QuickBookPaymentResponse {
        reader.beginObject()

        var idValue: Int? = null
        var createdAtValue: String? = null
        var updatedAtValue: String? = null
        var deletedAtValue: String? = null
        var quickbookValue: QuickBookItemResponse? = null
        var uuidValue: String? = null
        var activityTypeValue: String? = null
        var activityStatusValue: String? = null
        var startAtValue: String? = null
        var endAtValue: String? = null
        var durationInMinutesValue: Int? = null
        var quickbookFeeValue: Int? = null
        var extensionFeeValue: Int? = null
        var penaltyFeeValue: Int? = null
        var paymentRefNumberValue: String? = null
        var paymentStatusValue: String? = null
        var paymentMethodValue: String? = null
        var statusMessageValue: String? = null
        var paymentMethodNameValue: String? = null
        var couponCodeValue: String? = null
        var couponCategoryValue: String? = null
        var discountAmountValue: Int? = null
        var discountTypeValue: String? = null
        var appliedDiscountAmountValue: Int? = null
        var subAmountValue: Int? = null
        var mdrFeeValue: Long? = null
        var convenienceFeeValue: Int? = null
        var paymentUrlValue: String? = null
        var totalAmountValue: Int? = null
        var platformFeeValue: Int? = null
        var actualPlatformFeeValue: Int? = null

        // Begins with every bit set, meaning "default" for every parameter. Only ten branches
        // clear a bit: createdAt, updatedAt, deletedAt, quickbook, statusMessage, couponCode,
        // couponCategory, discountAmount, discountType and paymentUrl.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    idValue = nullableIntAdapter.fromJson(reader)
                }

                1 -> {
                    createdAtValue = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd has only bit 1 clear. ANDing marks createdAt as supplied even if
                    // its JSON value was null, so an explicit null overrides the class default.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    updatedAtValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    deletedAtValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                // Index 4 clears bit 4 (0xffffffef), keeping index and bit in step like every
                // other tracked property.
                4 -> {
                    quickbookValue = nullableQuickBookItemResponseAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    uuidValue = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    activityTypeValue = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    activityStatusValue = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    startAtValue = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    endAtValue = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    durationInMinutesValue = nullableIntAdapter.fromJson(reader)
                }

                11 -> {
                    quickbookFeeValue = nullableIntAdapter.fromJson(reader)
                }

                12 -> {
                    extensionFeeValue = nullableIntAdapter.fromJson(reader)
                }

                13 -> {
                    penaltyFeeValue = nullableIntAdapter.fromJson(reader)
                }

                14 -> {
                    paymentRefNumberValue = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    paymentStatusValue = nullableStringAdapter.fromJson(reader)
                }

                16 -> {
                    paymentMethodValue = nullableStringAdapter.fromJson(reader)
                }

                17 -> {
                    // statusMessage is index 17, and 0xfffdffff clears exactly bit 17 (value
                    // 131072).
                    statusMessageValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    paymentMethodNameValue = nullableStringAdapter.fromJson(reader)
                }

                19 -> {
                    // Indices 19 to 22 (couponCode, couponCategory, discountAmount, discountType)
                    // clear bits 19 to 22 in turn. Index 18 (paymentMethodName) and index 23
                    // (appliedDiscountAmount) leave the mask unchanged.
                    couponCodeValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }

                20 -> {
                    couponCategoryValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }

                21 -> {
                    discountAmountValue = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }

                22 -> {
                    discountTypeValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }

                23 -> {
                    appliedDiscountAmountValue = nullableIntAdapter.fromJson(reader)
                }

                24 -> {
                    subAmountValue = nullableIntAdapter.fromJson(reader)
                }

                25 -> {
                    // The value decoded here is a Long, matching the Long::class.javaObjectType
                    // slot at the same position in the reflective constructor lookup.
                    mdrFeeValue = nullableLongAdapter.fromJson(reader)
                }

                26 -> {
                    convenienceFeeValue = nullableIntAdapter.fromJson(reader)
                }

                27 -> {
                    // paymentUrl is index 27, and 0xf7ffffff clears bit 27 (value 134217728), the
                    // highest bit any branch touches.
                    paymentUrlValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xf7ffffff.toInt()
                }

                28 -> {
                    totalAmountValue = nullableIntAdapter.fromJson(reader)
                }

                29 -> {
                    platformFeeValue = nullableIntAdapter.fromJson(reader)
                }

                30 -> {
                    actualPlatformFeeValue = nullableIntAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // -142213151 is -1 with the ten tracked bits cleared. Their values are 2+4+8+16 = 30, plus
        // 131072+524288+1048576+2097152+4194304+134217728 = 142213120, for a total of 142213150,
        // and -1 - 142213150 = -142213151. Only a payload containing all ten keys reaches the
        // direct constructor call.
        if (mask == -142213151) {
            return QuickBookPaymentResponse(
                id = idValue,
                createdAt = createdAtValue,
                updatedAt = updatedAtValue,
                deletedAt = deletedAtValue,
                quickbook = quickbookValue,
                uuid = uuidValue,
                activityType = activityTypeValue,
                activityStatus = activityStatusValue,
                startAt = startAtValue,
                endAt = endAtValue,
                durationInMinutes = durationInMinutesValue,
                quickbookFee = quickbookFeeValue,
                extensionFee = extensionFeeValue,
                penaltyFee = penaltyFeeValue,
                paymentRefNumber = paymentRefNumberValue,
                paymentStatus = paymentStatusValue,
                paymentMethod = paymentMethodValue,
                statusMessage = statusMessageValue,
                paymentMethodName = paymentMethodNameValue,
                couponCode = couponCodeValue,
                couponCategory = couponCategoryValue,
                discountAmount = discountAmountValue,
                discountType = discountTypeValue,
                appliedDiscountAmount = appliedDiscountAmountValue,
                subAmount = subAmountValue,
                mdrFee = mdrFeeValue,
                convenienceFee = convenienceFeeValue,
                paymentUrl = paymentUrlValue,
                totalAmount = totalAmountValue,
                platformFee = platformFeeValue,
                actualPlatformFee = actualPlatformFeeValue,
            )
        }

        // Any other mask lands here. For example, a payload with every key except paymentUrl
        // leaves bit 27 set, giving -142213151 + 134217728 = -7995423, and so takes the reflective
        // path.
        var ctor = constructorRef
        if (ctor == null) {
            // The thirty-one parameter types must match the property declarations in order,
            // including Long at position 25 for mdrFee. They are followed by the primitive int
            // mask and Moshi's default-constructor marker class. Any type or order mismatch makes
            // the lookup throw NoSuchMethodException on first use.
            ctor =
                QuickBookPaymentResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    QuickBookItemResponse::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
        }

        // Arguments follow the same order as the lookup above. The mask marks which of the ten
        // tracked parameters take their declared defaults, and the final null fills the marker
        // slot.
        return ctor.newInstance(
            idValue,
            createdAtValue,
            updatedAtValue,
            deletedAtValue,
            quickbookValue,
            uuidValue,
            activityTypeValue,
            activityStatusValue,
            startAtValue,
            endAtValue,
            durationInMinutesValue,
            quickbookFeeValue,
            extensionFeeValue,
            penaltyFeeValue,
            paymentRefNumberValue,
            paymentStatusValue,
            paymentMethodValue,
            statusMessageValue,
            paymentMethodNameValue,
            couponCodeValue,
            couponCategoryValue,
            discountAmountValue,
            discountTypeValue,
            appliedDiscountAmountValue,
            subAmountValue,
            mdrFeeValue,
            convenienceFeeValue,
            paymentUrlValue,
            totalAmountValue,
            platformFeeValue,
            actualPlatformFeeValue,
            mask,
            null,
        )
    }

    /**
     * Writes one JSON object with every property in the same order as the options table. Unlike
     * fromJson, it involves no mask or reflection.
     */
    override fun toJson(
        writer: JsonWriter,
        response: QuickBookPaymentResponse?,
    ) {
        // A null response cannot be written by this adapter directly. Wrapping it with nullSafe()
        // is the way to emit JSON null instead.
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        // Each name is written even when its value is null. Whether that pair reaches the output
        // then depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableIntAdapter.toJson(writer, response.id)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, response.createdAt)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, response.updatedAt)

        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, response.deletedAt)

        writer.name("quickbook")
        // The nested quickbook object is written by the QuickBookItemResponse adapter, so its
        // field layout is decided there.
        nullableQuickBookItemResponseAdapter.toJson(writer, response.quickbook)

        writer.name("uuid")
        nullableStringAdapter.toJson(writer, response.uuid)

        writer.name("activityType")
        nullableStringAdapter.toJson(writer, response.activityType)

        writer.name("activityStatus")
        nullableStringAdapter.toJson(writer, response.activityStatus)

        writer.name("startAt")
        nullableStringAdapter.toJson(writer, response.startAt)

        writer.name("endAt")
        nullableStringAdapter.toJson(writer, response.endAt)

        writer.name("durationInMinutes")
        nullableIntAdapter.toJson(writer, response.durationInMinutes)

        writer.name("quickbookFee")
        nullableIntAdapter.toJson(writer, response.quickbookFee)

        writer.name("extensionFee")
        nullableIntAdapter.toJson(writer, response.extensionFee)

        writer.name("penaltyFee")
        nullableIntAdapter.toJson(writer, response.penaltyFee)

        writer.name("paymentRefNumber")
        nullableStringAdapter.toJson(writer, response.paymentRefNumber)

        writer.name("paymentStatus")
        nullableStringAdapter.toJson(writer, response.paymentStatus)

        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, response.paymentMethod)

        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, response.statusMessage)

        writer.name("paymentMethodName")
        nullableStringAdapter.toJson(writer, response.paymentMethodName)

        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, response.couponCode)

        writer.name("couponCategory")
        nullableStringAdapter.toJson(writer, response.couponCategory)

        writer.name("discountAmount")
        nullableIntAdapter.toJson(writer, response.discountAmount)

        writer.name("discountType")
        nullableStringAdapter.toJson(writer, response.discountType)

        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, response.appliedDiscountAmount)

        writer.name("subAmount")
        nullableIntAdapter.toJson(writer, response.subAmount)

        writer.name("mdrFee")
        // Written through the Long adapter, mirroring how fromJson reads mdrFee.
        nullableLongAdapter.toJson(writer, response.mdrFee)

        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, response.convenienceFee)

        writer.name("paymentUrl")
        nullableStringAdapter.toJson(writer, response.paymentUrl)

        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, response.totalAmount)

        writer.name("platformFee")
        nullableIntAdapter.toJson(writer, response.platformFee)

        writer.name("actualPlatformFee")
        nullableIntAdapter.toJson(writer, response.actualPlatformFee)

        // Closes the object opened by beginObject. Every name above must stay between the two
        // calls.
        writer.endObject()
    }
}
