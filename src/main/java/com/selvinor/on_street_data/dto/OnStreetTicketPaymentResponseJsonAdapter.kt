/*
 * Converts OnStreetTicketPaymentResponse to and from JSON with Moshi, covering thirty keys. The
 * constructor builds a table of key names and gets three value adapters from the supplied Moshi:
 * one for integers, one for strings and one for OnStreetTicketDto. Each adapter is reused for
 * every field of its type. fromJson streams one JSON object, matches each key against the table by
 * position, stores its value in a local and then builds the response. toJson writes the same keys
 * back in table order.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * All of this class's own fields are read-only and set once in the constructor, so reads and
 * writes change nothing on the adapter itself.
 */
class OnStreetTicketPaymentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OnStreetTicketPaymentResponse>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so branches 0
     * to 29 depend on this order, and inserting a name anywhere but the end shifts every later
     * branch. Options also encodes the names ahead of time, so matching a key does not need a new
     * String for each key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "createdAt",
            "updatedAt",
            "deletedAt",
            "uuid",
            "activityType",
            "activityStatus",
            "startAt",
            "endAt",
            "durationInMinutes",
            "onStreetFee",
            "extensionFee",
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
            "onStreetTicket",
            "platformFee",
            "actualPlatformFee",
        )

    /**
     * Shared by all twelve integer fields, and the name argument is only the first of them. Asking
     * for the boxed Integer type gives an adapter that reads JSON null as null, where the
     * primitive int adapter would throw.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by all seventeen string fields. JSON null becomes a Kotlin null, and a JSON number in
     * one of these slots is read as its text.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    /**
     * Resolved from Moshi when this adapter is constructed, so construction fails if Moshi cannot
     * supply an adapter for OnStreetTicketDto. The nested onStreetTicket object is handed to it
     * whole.
     */
    private val nullableOnStreetTicketDtoAdapter: JsonAdapter<OnStreetTicketDto?> =
        moshi.adapter(
            OnStreetTicketDto::class.java,
            emptySet(),
            "onStreetTicket",
        )

    /**
     * Returns a fixed label naming the target type, and 51 is that label's length, used to size
     * the buffer.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(OnStreetTicketPaymentResponse)") }

    /**
     * Expects the reader to be positioned at a JSON object and consumes all of it, including the
     * closing brace. Keys may come in any order, a missing key leaves its field null, and a
     * repeated key keeps its last value, so {"id":7,"id":9} yields id 9. Nothing here rejects a
     * missing key, so callers must be ready for every field to be null.
     */
    override fun fromJson(reader: JsonReader): OnStreetTicketPaymentResponse {
        // Throws if the next token is not the start of an object, for example a top-level array or
        // JSON null.
        reader.beginObject()
        // Every local starts as null, so a key absent from the input reaches the constructor as
        // null.
        var id: Int? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var uuid: String? = null
        var activityType: String? = null
        var activityStatus: String? = null
        var startAt: String? = null
        var endAt: String? = null
        var durationInMinutes: Int? = null
        var onStreetFee: Int? = null
        var extensionFee: Int? = null
        var paymentRefNumber: String? = null
        var paymentStatus: String? = null
        var paymentMethod: String? = null
        var statusMessage: String? = null
        var paymentMethodName: String? = null
        var couponCode: String? = null
        var couponCategory: String? = null
        var discountAmount: Int? = null
        var discountType: String? = null
        var appliedDiscountAmount: Int? = null
        var subAmount: Int? = null
        var mdrFee: Int? = null
        var convenienceFee: Int? = null
        var paymentUrl: String? = null
        var totalAmount: Int? = null
        var onStreetTicket: OnStreetTicketDto? = null
        var platformFee: Int? = null
        var actualPlatformFee: Int? = null
        // hasNext turns false at the object's closing brace, and only then is endObject below
        // valid.
        while (reader.hasNext()) {
            // When a key matches, selectName consumes it and returns its index in options. When no
            // key matches, it returns -1 and leaves the key unread. For example, "totalAmount"
            // returns 26 and lands in the branch that fills totalAmount.
            when (reader.selectName(options)) {
                // Each branch reads exactly one value, which leaves the reader on the next key or
                // on the closing brace.
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> createdAt = nullableStringAdapter.fromJson(reader)
                2 -> updatedAt = nullableStringAdapter.fromJson(reader)
                3 -> deletedAt = nullableStringAdapter.fromJson(reader)
                4 -> uuid = nullableStringAdapter.fromJson(reader)
                5 -> activityType = nullableStringAdapter.fromJson(reader)
                6 -> activityStatus = nullableStringAdapter.fromJson(reader)
                7 -> startAt = nullableStringAdapter.fromJson(reader)
                8 -> endAt = nullableStringAdapter.fromJson(reader)
                // Integer fields are read as whole ints, so a fraction such as 12.5 or a value
                // outside the Int range makes the read throw instead of being rounded or clamped.
                9 -> durationInMinutes = nullableIntAdapter.fromJson(reader)
                10 -> onStreetFee = nullableIntAdapter.fromJson(reader)
                11 -> extensionFee = nullableIntAdapter.fromJson(reader)
                12 -> paymentRefNumber = nullableStringAdapter.fromJson(reader)
                13 -> paymentStatus = nullableStringAdapter.fromJson(reader)
                14 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                15 -> statusMessage = nullableStringAdapter.fromJson(reader)
                16 -> paymentMethodName = nullableStringAdapter.fromJson(reader)
                17 -> couponCode = nullableStringAdapter.fromJson(reader)
                18 -> couponCategory = nullableStringAdapter.fromJson(reader)
                19 -> discountAmount = nullableIntAdapter.fromJson(reader)
                20 -> discountType = nullableStringAdapter.fromJson(reader)
                21 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
                22 -> subAmount = nullableIntAdapter.fromJson(reader)
                23 -> mdrFee = nullableIntAdapter.fromJson(reader)
                24 -> convenienceFee = nullableIntAdapter.fromJson(reader)
                25 -> paymentUrl = nullableStringAdapter.fromJson(reader)
                26 -> totalAmount = nullableIntAdapter.fromJson(reader)
                // The nested ticket is parsed by its own adapter, and any failure inside it
                // propagates out of this call.
                27 -> onStreetTicket = nullableOnStreetTicketDtoAdapter.fromJson(reader)
                28 -> platformFee = nullableIntAdapter.fromJson(reader)
                29 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, whether it is a scalar or a nested
                    // structure; otherwise the next selectName would find a value where a key
                    // belongs.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so a caller reading an enclosing array or object continues
        // from the right token.
        reader.endObject()
        // Named arguments tie each local to its parameter, so reordering the constructor's
        // parameters cannot mix the fields up.
        return OnStreetTicketPaymentResponse(
            id = id,
            createdAt = createdAt,
            updatedAt = updatedAt,
            deletedAt = deletedAt,
            uuid = uuid,
            activityType = activityType,
            activityStatus = activityStatus,
            startAt = startAt,
            endAt = endAt,
            durationInMinutes = durationInMinutes,
            onStreetFee = onStreetFee,
            extensionFee = extensionFee,
            paymentRefNumber = paymentRefNumber,
            paymentStatus = paymentStatus,
            paymentMethod = paymentMethod,
            statusMessage = statusMessage,
            paymentMethodName = paymentMethodName,
            couponCode = couponCode,
            couponCategory = couponCategory,
            discountAmount = discountAmount,
            discountType = discountType,
            appliedDiscountAmount = appliedDiscountAmount,
            subAmount = subAmount,
            mdrFee = mdrFee,
            convenienceFee = convenienceFee,
            paymentUrl = paymentUrl,
            totalAmount = totalAmount,
            onStreetTicket = onStreetTicket,
            platformFee = platformFee,
            actualPlatformFee = actualPlatformFee,
        )
    }

    /**
     * Writes all thirty fields under the same keys and in the same order as options. Passing null
     * throws instead of writing JSON null.
     */
    override fun toJson(
        writer: JsonWriter,
        response: OnStreetTicketPaymentResponse?,
    ) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each key is written even when its value is null. With Moshi's default of serializeNulls
        // off, the writer then drops both the key and the null, so such fields are missing from
        // the output rather than written as null.
        writer.name("id")
        nullableIntAdapter.toJson(writer, response?.id)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, response?.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, response?.updatedAt)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, response?.deletedAt)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, response?.uuid)
        writer.name("activityType")
        nullableStringAdapter.toJson(writer, response?.activityType)
        writer.name("activityStatus")
        nullableStringAdapter.toJson(writer, response?.activityStatus)
        writer.name("startAt")
        nullableStringAdapter.toJson(writer, response?.startAt)
        writer.name("endAt")
        nullableStringAdapter.toJson(writer, response?.endAt)
        writer.name("durationInMinutes")
        nullableIntAdapter.toJson(writer, response?.durationInMinutes)
        writer.name("onStreetFee")
        nullableIntAdapter.toJson(writer, response?.onStreetFee)
        writer.name("extensionFee")
        nullableIntAdapter.toJson(writer, response?.extensionFee)
        writer.name("paymentRefNumber")
        nullableStringAdapter.toJson(writer, response?.paymentRefNumber)
        writer.name("paymentStatus")
        nullableStringAdapter.toJson(writer, response?.paymentStatus)
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, response?.paymentMethod)
        writer.name("statusMessage")
        nullableStringAdapter.toJson(writer, response?.statusMessage)
        writer.name("paymentMethodName")
        nullableStringAdapter.toJson(writer, response?.paymentMethodName)
        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, response?.couponCode)
        writer.name("couponCategory")
        nullableStringAdapter.toJson(writer, response?.couponCategory)
        writer.name("discountAmount")
        nullableIntAdapter.toJson(writer, response?.discountAmount)
        writer.name("discountType")
        nullableStringAdapter.toJson(writer, response?.discountType)
        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, response?.appliedDiscountAmount)
        writer.name("subAmount")
        nullableIntAdapter.toJson(writer, response?.subAmount)
        writer.name("mdrFee")
        nullableIntAdapter.toJson(writer, response?.mdrFee)
        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, response?.convenienceFee)
        writer.name("paymentUrl")
        nullableStringAdapter.toJson(writer, response?.paymentUrl)
        writer.name("totalAmount")
        nullableIntAdapter.toJson(writer, response?.totalAmount)
        writer.name("onStreetTicket")
        // The nested ticket is written as a full JSON object by its own adapter, or dropped like
        // any other null field.
        nullableOnStreetTicketDtoAdapter.toJson(writer, response?.onStreetTicket)
        writer.name("platformFee")
        nullableIntAdapter.toJson(writer, response?.platformFee)
        writer.name("actualPlatformFee")
        nullableIntAdapter.toJson(writer, response?.actualPlatformFee)
        // Pairs with beginObject above; without it, the output is left as an unclosed object.
        writer.endObject()
    }
}
