package com.selvinor.location_data.dto

import Me.JsonAdapter
import Me.JsonReader
import Me.JsonWriter
import Me.Moshi
import Me.Options

class LocationScanDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationScanDataDto>() {

    /**
     * Positions here must match the when branch numbers in fromJson.
     */
    private val options: Options = Options.of("id", "distance", "name", "city")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "distance"
    )

    /**
     * No mask is needed: with no defaults, an absent key simply stays null and the constructor is
     * always called directly.
     */
    override fun fromJson(reader: JsonReader): LocationScanDataDto {
        reader.h()

        var id: Int? = null
        var distance: String? = null
        var name: String? = null
        var city: String? = null

        while (reader.s()) {
            when (reader.e0(options)) {
                -1 -> {
                    reader.j0()
                    reader.m0()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> distance = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> city = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.k()

        return LocationScanDataDto(
            id = id,
            distance = distance,
            name = name,
            city = city
        )
    }

    /**
     * A null value throws; each of the four keys is written, in options order.
     */
    override fun toJson(writer: JsonWriter, value_: LocationScanDataDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.h()

        writer.C("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.C("distance")
        nullableStringAdapter.toJson(writer, value_.distance)

        writer.C("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.C("city")
        nullableStringAdapter.toJson(writer, value_.city)

        writer.r()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(LocationScanDataDto)"
}
