/*
 * Converts ScanCouponRequest to and from a flat JSON object with four string keys. fromJson
 * collects values key by key into locals and builds the request after the closing brace. toJson
 * writes the same keys in a fixed order.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScanCouponRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ScanCouponRequest>() {

    /**
     * Indexes 0 to 3 in this list must match the branches in fromJson. Reordering one without the
     * other puts values in the wrong fields.
     */
    private val options =
        JsonReader.Options.of("couponCode", "entityUuid", "entityType", "locationId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "couponCode")

    /**
     * The capacity of 39 is the exact text length: 21 for the prefix and its parenthesis, 17 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(ScanCouponRequest)")
    }

    override fun fromJson(reader: JsonReader): ScanCouponRequest? {
        // A key missing from the JSON leaves its field null, as does an explicit JSON null. When a
        // key repeats, the later value wins because the loop overwrites.
        var couponCode: String? = null
        var entityUuid: String? = null
        var entityType: String? = null
        var locationId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> couponCode = nullableStringAdapter.fromJson(reader)
                1 -> entityUuid = nullableStringAdapter.fromJson(reader)
                2 -> entityType = nullableStringAdapter.fromJson(reader)
                3 -> locationId = nullableStringAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip
                    // selectName leaves an unmatched name unread, so the name and then its whole
                    // value, nested or not, must be consumed before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ScanCouponRequest(
            couponCode = couponCode,
            entityUuid = entityUuid,
            entityType = entityType,
            locationId = locationId
        )
    }

    override fun toJson(writer: JsonWriter, value: ScanCouponRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null.
        writer.beginObject()
        writer.name("couponCode")
        nullableStringAdapter.toJson(writer, value.couponCode)

        writer.name("entityUuid")
        nullableStringAdapter.toJson(writer, value.entityUuid)

        writer.name("entityType")
        nullableStringAdapter.toJson(writer, value.entityType)

        writer.name("locationId")
        nullableStringAdapter.toJson(writer, value.locationId)

        writer.endObject()
    }
}
