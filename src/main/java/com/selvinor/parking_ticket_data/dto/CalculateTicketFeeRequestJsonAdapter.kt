/*
 * Converts CalculateTicketFeeRequest to and from JSON for Moshi. It matches the six keys by index
 * through an Options table and hands every value to one nullable String adapter. The index order
 * in options must agree with the when branches in fromJson, and the key names written in toJson
 * must match the names in options.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CalculateTicketFeeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CalculateTicketFeeRequest>() {
    /**
     * The order here fixes the indices that fromJson matches, from "uuid" at 0 to "couponCode" at
     * 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "insuranceType", "paymentMethod", "couponSource", "couponInfo", "couponCode")

    /**
     * One adapter serves all six fields, since each of them is String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uuid")

    override fun toString(): String = "GeneratedJsonAdapter(CalculateTicketFeeRequest)"

    override fun fromJson(reader: JsonReader): CalculateTicketFeeRequest {
        var uuid: String? = null
        var insuranceType: String? = null
        var paymentMethod: String? = null
        var couponSource: String? = null
        var couponInfo: String? = null
        var couponCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> insuranceType = nullableStringAdapter.fromJson(reader)
                2 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                3 -> couponSource = nullableStringAdapter.fromJson(reader)
                4 -> couponInfo = nullableStringAdapter.fromJson(reader)
                5 -> couponCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CalculateTicketFeeRequest(uuid, insuranceType, paymentMethod, couponSource, couponInfo, couponCode)
    }

    override fun toJson(writer: JsonWriter, value: CalculateTicketFeeRequest?) {
        if (value == null) {
            // A null top-level value throws, so callers that need null output must wrap this
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name is written even when its value is null, and whether a null pair reaches the
        // output depends on the writer's serializeNulls setting.
        writer.name("uuid"); nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("insuranceType"); nullableStringAdapter.toJson(writer, value.insuranceType)
        writer.name("paymentMethod"); nullableStringAdapter.toJson(writer, value.paymentMethod)
        writer.name("couponSource"); nullableStringAdapter.toJson(writer, value.couponSource)
        writer.name("couponInfo"); nullableStringAdapter.toJson(writer, value.couponInfo)
        writer.name("couponCode"); nullableStringAdapter.toJson(writer, value.couponCode)
        writer.endObject()
    }
}
