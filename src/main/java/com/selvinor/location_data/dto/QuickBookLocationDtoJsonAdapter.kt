/*
 * Converts QuickBookLocationDto to and from a JSON object with Moshi's streaming reader and
 * writer. The key table and the four type adapters are built once from the supplied Moshi and are
 * shared by toJson and fromJson. Writing emits the eight keys in a fixed order, while reading
 * takes them in any order, skips unknown keys and leaves missing ones null.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QuickBookLocationDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickBookLocationDto>() {
    /**
     * A key's position here is the index selectName returns, so this list and the when branches in
     * fromJson must change together, or values land in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "availableSlot", "distance", "id", "imageUrls", "name", "priceRuleText",
        "evParkingAvailable", "city"
    )
    /**
     * Shared by availableSlot and id; Moshi's boxed Int adapter turns a JSON null into null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "availableSlot")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "distance")
    /**
     * List loses its element type at runtime, so the parameterized type is built to get an adapter
     * that reads each element as a String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageUrls")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "evParkingAvailable")
    override fun toJson(writer: JsonWriter, dto: QuickBookLocationDto?) {
        // A null top-level value throws, so callers that may pass null need this adapter wrapped
        // with nullSafe().
        if (dto == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("availableSlot"); nullableIntAdapter.toJson(writer, dto.availableSlot)
        writer.name("distance"); nullableStringAdapter.toJson(writer, dto.distance)
        writer.name("id"); nullableIntAdapter.toJson(writer, dto.id)
        writer.name("imageUrls"); nullableListOfStringAdapter.toJson(writer, dto.imageUrls)
        writer.name("name"); nullableStringAdapter.toJson(writer, dto.name)
        writer.name("priceRuleText"); nullableStringAdapter.toJson(writer, dto.priceRuleText)
        writer.name("evParkingAvailable"); nullableBooleanAdapter.toJson(writer, dto.evParkingAvailable)
        writer.name("city"); nullableStringAdapter.toJson(writer, dto.city)
        writer.endObject()
    }
    override fun fromJson(reader: JsonReader): QuickBookLocationDto {
        var availableSlot: Int? = null; var distance: String? = null; var id: Int? = null; var imageUrls: List<String>? = null
        var name: String? = null; var priceRuleText: String? = null; var evParkingAvailable: Boolean? = null; var city: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for any other key, whose name and value
            // must both be skipped to keep the reader in step. A repeated key is assigned again
            // and the last wins: {"id":5,"id":7} yields id 7.
            when (reader.selectName(options)) {
                0 -> availableSlot = nullableIntAdapter.fromJson(reader)
                1 -> distance = nullableStringAdapter.fromJson(reader)
                2 -> id = nullableIntAdapter.fromJson(reader)
                3 -> imageUrls = nullableListOfStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> priceRuleText = nullableStringAdapter.fromJson(reader)
                6 -> evParkingAvailable = nullableBooleanAdapter.fromJson(reader)
                7 -> city = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return QuickBookLocationDto(
            availableSlot = availableSlot, distance = distance, id = id, imageUrls = imageUrls,
            name = name, priceRuleText = priceRuleText, evParkingAvailable = evParkingAvailable, city = city
        )
    }
    override fun toString(): String = "GeneratedJsonAdapter(QuickBookLocationDto)"
}
