/*
 * Converts CalculateOnStreetPriceResponse to and from JSON objects for Moshi, which finds this
 * class by name because the data class asks for a generated adapter. Reading matches each key
 * against a fixed name list and hands its value to one of two delegate adapters. The results go
 * into locals that start null, so missing keys stay null. Writing emits the same eleven keys in a
 * fixed order through the same delegates.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CalculateOnStreetPriceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalculateOnStreetPriceResponse>() {

    /**
     * Each name's position is the index selectName returns, so this order must match the branches
     * in fromJson; a new field needs a name appended here and a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "onStreetFee",
        "extensionFee",
        "discountAmount",
        "discountType",
        "appliedDiscountAmount",
        "subTotalFee",
        "mdrFee",
        "convenienceFee",
        "totalFee",
        "platformFee",
        "actualPlatformFee"
    )

    /**
     * One delegate serves all ten Int? properties; the name argument is only the first field's.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "onStreetFee")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "discountType")

    /**
     * A key seen twice keeps its last value, since each branch just overwrites its local.
     */
    override fun fromJson(reader: JsonReader): CalculateOnStreetPriceResponse {
        var onStreetFee: Int? = null
        var extensionFee: Int? = null
        var discountAmount: Int? = null
        var discountType: String? = null
        var appliedDiscountAmount: Int? = null
        var subTotalFee: Int? = null
        var mdrFee: Int? = null
        var convenienceFee: Int? = null
        var totalFee: Int? = null
        var platformFee: Int? = null
        var actualPlatformFee: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName consumes a known key and returns its index; for example, "mdrFee" gives 6
            // and lands in mdrFee.
            when (reader.selectName(options)) {
                0 -> onStreetFee = nullableIntAdapter.fromJson(reader)
                1 -> extensionFee = nullableIntAdapter.fromJson(reader)
                2 -> discountAmount = nullableIntAdapter.fromJson(reader)
                3 -> discountType = nullableStringAdapter.fromJson(reader)
                4 -> appliedDiscountAmount = nullableIntAdapter.fromJson(reader)
                5 -> subTotalFee = nullableIntAdapter.fromJson(reader)
                6 -> mdrFee = nullableIntAdapter.fromJson(reader)
                7 -> convenienceFee = nullableIntAdapter.fromJson(reader)
                8 -> totalFee = nullableIntAdapter.fromJson(reader)
                9 -> platformFee = nullableIntAdapter.fromJson(reader)
                10 -> actualPlatformFee = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1 without being consumed, so its name and its whole
                    // value must both be skipped before the loop can reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // No field is required, so even {} builds an object with every property null.
        return CalculateOnStreetPriceResponse(
            onStreetFee = onStreetFee,
            extensionFee = extensionFee,
            discountAmount = discountAmount,
            discountType = discountType,
            appliedDiscountAmount = appliedDiscountAmount,
            subTotalFee = subTotalFee,
            mdrFee = mdrFee,
            convenienceFee = convenienceFee,
            totalFee = totalFee,
            platformFee = platformFee,
            actualPlatformFee = actualPlatformFee
        )
    }

    /**
     * A null value is rejected rather than written, so callers that may pass null need the
     * nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: CalculateOnStreetPriceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null properties also go to the delegates; the writer's serializeNulls setting decides
        // whether such keys appear as null or are dropped.
        writer.beginObject()

        writer.name("onStreetFee")
        nullableIntAdapter.toJson(writer, value_.onStreetFee)

        writer.name("extensionFee")
        nullableIntAdapter.toJson(writer, value_.extensionFee)

        writer.name("discountAmount")
        nullableIntAdapter.toJson(writer, value_.discountAmount)

        writer.name("discountType")
        nullableStringAdapter.toJson(writer, value_.discountType)

        writer.name("appliedDiscountAmount")
        nullableIntAdapter.toJson(writer, value_.appliedDiscountAmount)

        writer.name("subTotalFee")
        nullableIntAdapter.toJson(writer, value_.subTotalFee)

        writer.name("mdrFee")
        nullableIntAdapter.toJson(writer, value_.mdrFee)

        writer.name("convenienceFee")
        nullableIntAdapter.toJson(writer, value_.convenienceFee)

        writer.name("totalFee")
        nullableIntAdapter.toJson(writer, value_.totalFee)

        writer.name("platformFee")
        nullableIntAdapter.toJson(writer, value_.platformFee)

        writer.name("actualPlatformFee")
        nullableIntAdapter.toJson(writer, value_.actualPlatformFee)

        writer.endObject()
    }

    /**
     * The capacity 52 is the exact length of the result: 21 characters of prefix, 30 of class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("CalculateOnStreetPriceResponse")
        append(')')
    }
}
