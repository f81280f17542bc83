/*
 * Converts NearbyQuickBookEvDto to and from a JSON object with the keys id, name, distance and
 * availableSlot. Reading walks the object key by key, sends each known key to one of two shared
 * nullable adapters and skips every other key. Writing emits all four keys, nulls included.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter holds no mutable state beyond the two adapters fetched at construction, so one
 * instance can serve any number of reads and writes.
 */
class NearbyQuickBookEvDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NearbyQuickBookEvDto>() {

    /**
     * Positions here must match the when branch numbers in fromJson.
     */
    private val options: Options = Options.of("id", "name", "distance", "availableSlot")

    /**
     * This one Int? adapter is shared by id and availableSlot.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    /**
     * This String? adapter is shared by name and distance, so distance stays text as sent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    /**
     * Every default is null, so an absent key and a JSON null give the same property and the constructor is
     * called directly.
     */
    override fun fromJson(reader: JsonReader): NearbyQuickBookEvDto {
        // beginObject throws if the next token is not an object, so a top-level null or array
        // fails here.
        reader.beginObject()

        var id: Int? = null
        var name: String? = null
        var distance: String? = null
        var availableSlot: Int? = null

        while (reader.hasNext()) {
            // When a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, so a nested object
                    // or array under an unexpected key is consumed without being parsed.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> distance = nullableStringAdapter.fromJson(reader)
                3 -> availableSlot = nullableIntAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Named arguments keep each local bound to its own property whatever the constructor's
        // parameter order.
        return NearbyQuickBookEvDto(id = id, name = name, distance = distance, availableSlot = availableSlot)
    }

    /**
     * A null value throws; each of the four keys is written, in options order.
     */
    override fun toJson(writer: JsonWriter, value_: NearbyQuickBookEvDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("distance")
        nullableStringAdapter.toJson(writer, value_.distance)

        writer.name("availableSlot")
        nullableIntAdapter.toJson(writer, value_.availableSlot)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(NearbyQuickBookEvDto)"
}
