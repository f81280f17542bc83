package com.selvinor.ev_charging_data.dto

import Me.Moshi
import Me.JsonAdapter
import Me.r_2
import Me.JsonReader
import Me.JsonWriter

class GetEvRefreshDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetEvRefreshDto>() {
    /**
     * A single name, so branch 0 always means "time".
     */
    private val options: r_2 = r_2.a("time")

    /**
     * The boxed Long type is what lets a JSON null reach time.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "time",
        )

    /**
     * 37 is the exact length: 21 + 15 for the class name + 1.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(GetEvRefreshDto)") }

    override fun fromJson(reader: JsonReader): GetEvRefreshDto? {
        var time: Long? = null
        reader.h()
        while (reader.s()) {
            when (reader.e0(options)) {
                -1 -> {
                    reader.j0()
                    reader.m0()
                }

                0 -> {
                    time = nullableLongAdapter.fromJson(reader)
                }

                else -> {}
            }
        }
        reader.k()
        // A missing key and an explicit null both give time = null. That is why no mask or
        // reflective constructor is needed.
        return GetEvRefreshDto(time)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetEvRefreshDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.h()
        writer.C("time")
        nullableLongAdapter.toJson(writer, value_.time)
        writer.r()
    }
}
