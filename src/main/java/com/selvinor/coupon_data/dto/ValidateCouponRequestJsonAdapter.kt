/*
 * Converts ValidateCouponRequest to and from a flat JSON object with seven keys. Integer ids go
 * through a boxed Int adapter and all text fields share one string adapter. fromJson fills locals
 * until the object closes. toJson writes every key in declaration order.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidateCouponRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateCouponRequest>() {

    /**
     * Positions 0 to 6 are the indexes that selectName returns, and the when branches in fromJson
     * depend on this exact order.
     */
    private val options = JsonReader.Options.of(
        "couponId",
        "couponAccountId",
        "couponCode",
        "couponSource",
        "couponInfo",
        "entityUuid",
        "entityType"
    )

    /**
     * javaObjectType selects the boxed Integer class rather than primitive int, so the adapter is
     * requested for a value that can be null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "couponId")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "couponCode")

    override fun fromJson(reader: JsonReader): ValidateCouponRequest? {
        // Keys that are absent or explicitly null both leave these fields null, and a repeated key
        // keeps its last value.
        var couponId: Int? = null
        var couponAccountId: Int? = null
        var couponCode: String? = null
        var couponSource: String? = null
        var couponInfo: String? = null
        var entityUuid: String? = null
        var entityType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponId = nullableIntAdapter.fromJson(reader)
                1 -> couponAccountId = nullableIntAdapter.fromJson(reader)
                2 -> couponCode = nullableStringAdapter.fromJson(reader)
                3 -> couponSource = nullableStringAdapter.fromJson(reader)
                4 -> couponInfo = nullableStringAdapter.fromJson(reader)
                5 -> entityUuid = nullableStringAdapter.fromJson(reader)
                6 -> entityType = nullableStringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip
                    // An unmatched name is not consumed by selectName, so both the name and its
                    // value are skipped here to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValidateCouponRequest(
            couponId = couponId,
            couponAccountId = couponAccountId,
            couponCode = couponCode,
            couponSource = couponSource,
            couponInfo = couponInfo,
            entityUuid = entityUuid,
            entityType = entityType
        )
    }

    /**
     * Both integer ids are written first, then the five strings, each key present whether or not
     * its value is null.
     */
    override fun toJson(writer: JsonWriter, value: ValidateCouponRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("couponId")
        nullableIntAdapter.toJson(writer, value.couponId)

        writer.name("couponAccountId")
        nullableIntAdapter.toJson(writer, value.couponAccountId)

        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, value.couponCode)

        writer.name("couponSource")
        nullableStringAdapter.toJson(writer, value.couponSource)

        writer.name("couponInfo")
        nullableStringAdapter.toJson(writer, value.couponInfo)

        writer.name("entityUuid")
        nullableStringAdapter.toJson(writer, value.entityUuid)

        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value.entityType)
        writer.endObject()
    }

    /**
     * The capacity of 43 equals the text length: 21 for the prefix, 21 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(ValidateCouponRequest)")
    }
}
