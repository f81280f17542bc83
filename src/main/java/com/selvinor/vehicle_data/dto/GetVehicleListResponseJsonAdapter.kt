package com.selvinor.vehicle_data.dto

import Me.H_2
import Me.M_2
import Me.o
import Me.r_2
import Me.t_2
import Me.z_2

class GetVehicleListResponseJsonAdapter(moshi: H_2) : o<GetVehicleListResponse>() {

    /**
     * Index 0 is "pageElements" and 1 is "canShowViolation", matching this order.
     */
    private val options: r_2 = r_2.a("pageElements", "canShowViolation")
    private val nullableListOfVehicleDtoAdapter: o<List<VehicleDto>?> =
        moshi.b(
            M_2.d(VehicleDto::class.java),
            emptySet(),
            "pageElements"
        )
    /**
     * javaObjectType picks the boxed Boolean class, which can hold null; primitive boolean cannot.
     */
    private val nullableBooleanAdapter: o<Boolean?> = moshi.b(Boolean::class.javaObjectType, emptySet(), "canShowViolation")

    override fun fromJson(reader: t_2): GetVehicleListResponse {
        // A key that never appears leaves its field null; a repeated key keeps the last value
        // read.
        var pageElements: List<VehicleDto>? = null
        var canShowViolation: Boolean? = null
        reader.h()
        while (reader.s()) {
            when (reader.e0(this.options)) {
                0 -> pageElements = this.nullableListOfVehicleDtoAdapter.fromJson(reader)
                1 -> canShowViolation = this.nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.j0()
                    reader.m0()
                }
            }
        }
        reader.k()
        return GetVehicleListResponse(pageElements, canShowViolation)
    }

    override fun toJson(writer: z_2, value_: GetVehicleListResponse?) {
        if (value_ == null) {
            // Null is rejected here instead of being written out.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.h()
        writer.C("pageElements")
        this.nullableListOfVehicleDtoAdapter.toJson(writer, value_.pageElements)
        writer.C("canShowViolation")
        this.nullableBooleanAdapter.toJson(writer, value_.canShowViolation)
        writer.r()
    }

    override fun toString(): String {
        // 44 = 21 ("GeneratedJsonAdapter(") + 22 (type name) + 1 (")").
        return buildString(44) { append("GeneratedJsonAdapter(GetVehicleListResponse)") }
    }
}
