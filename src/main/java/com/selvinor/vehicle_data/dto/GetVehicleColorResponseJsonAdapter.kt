package com.selvinor.vehicle_data.dto

import Me.H_2
import Me.o
import Me.r_2
import Me.t_2
import Me.z_2

/**
 * Matched name indexes follow this order: 0 is "label", 1 is "value".
 */
class GetVehicleColorResponseJsonAdapter(moshi: H_2) : o<GetVehicleColorResponse>() {

    private val options: r_2 = r_2.a("label", "value")
    private val nullableStringAdapter: o<String?> = moshi.b(String::class.java, emptySet(), "label")

    override fun fromJson(reader: t_2): GetVehicleColorResponse {
        // Both fields start null, so a missing key stays null and a repeated key keeps its last
        // value.
        var label: String? = null
        var value: String? = null
        reader.h()
        while (reader.s()) {
            when (reader.e0(this.options)) {
                0 -> label = this.nullableStringAdapter.fromJson(reader)
                1 -> value = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A name outside the options gives -1 and is passed over, not stored.
                    reader.j0()
                    reader.m0()
                }
            }
        }
        reader.k()
        return GetVehicleColorResponse(label, value)
    }

    override fun toJson(writer: z_2, value_: GetVehicleColorResponse?) {
        // A null input throws before anything is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.h()
        writer.C("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.C("value")
        this.nullableStringAdapter.toJson(writer, value_.value)
        writer.r()
    }

    override fun toString(): String {
        // Capacity 45 is the exact length of the text appended.
        return buildString(45) { append("GeneratedJsonAdapter(GetVehicleColorResponse)") }
    }
}
