/*
 * Converts GetMissionDetailsResponse to and from JSON with Moshi's streaming reader and writer.
 * The constructor resolves four shared value adapters from the Moshi instance once, and both
 * directions route every field through them. Reading matches each key against a fixed option list
 * and keeps the values in local variables until the object closes, while writing emits all
 * thirteen keys in a fixed order. The option list and the when branches in fromJson must stay in
 * the same order.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetMissionDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetMissionDetailsResponse>() {

    /**
     * selectName returns a key's position in this list, so index 7 means loyaltyDetails; inserting
     * a key here shifts every later branch in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "accomplishment", "activatedAt", "bannerImageUrl", "buttonAccountVerified",
            "description", "expiredAt", "iconImageUrl", "loyaltyDetails", "loyaltyType",
            "points", "timePeriod", "title", "totalTask"
        )

    /**
     * One Int adapter serves accomplishment, points, timePeriod and totalTask; the last argument
     * names only the first of them.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "accomplishment")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "activatedAt")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "buttonAccountVerified")

    /**
     * Built from a parameterized List<LoyaltyDetailDto> type so that Moshi resolves an element
     * adapter for LoyaltyDetailDto as well.
     */
    private val nullableListOfLoyaltyDetailDtoAdapter: JsonAdapter<List<LoyaltyDetailDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LoyaltyDetailDto::class.java),
            emptySet(),
            "loyaltyDetailDtos"
        )

    /**
     * The capacity of 47 equals the length of the label appended next.
     */
    override fun toString(): String =
        StringBuilder(47).append("GeneratedJsonAdapter(GetMissionDetailsResponse)").toString()

    override fun fromJson(reader: JsonReader): GetMissionDetailsResponse {
        // beginObject demands an object token, so a top-level JSON null fails here instead of
        // yielding null.
        reader.beginObject()

        // Each field starts null, so a key absent from the input stays null in the result.
        var accomplishment: Int? = null
        var activatedAt: String? = null
        var bannerImageUrl: String? = null
        var buttonAccountVerified: Boolean? = null
        var description: String? = null
        var expiredAt: String? = null
        var iconImageUrl: String? = null
        var loyaltyDetailDtos: List<LoyaltyDetailDto>? = null
        var loyaltyType: String? = null
        var points: Int? = null
        var timePeriod: Int? = null
        var title: String? = null
        var totalTask: Int? = null

        while (reader.hasNext()) {
            // A key that appears twice is assigned twice, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra keys in the
                    // input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> accomplishment = nullableIntAdapter.fromJson(reader)
                1 -> activatedAt = nullableStringAdapter.fromJson(reader)
                2 -> bannerImageUrl = nullableStringAdapter.fromJson(reader)
                3 -> buttonAccountVerified = nullableBooleanAdapter.fromJson(reader)
                4 -> description = nullableStringAdapter.fromJson(reader)
                5 -> expiredAt = nullableStringAdapter.fromJson(reader)
                6 -> iconImageUrl = nullableStringAdapter.fromJson(reader)
                7 -> loyaltyDetailDtos = nullableListOfLoyaltyDetailDtoAdapter.fromJson(reader)
                8 -> loyaltyType = nullableStringAdapter.fromJson(reader)
                9 -> points = nullableIntAdapter.fromJson(reader)
                10 -> timePeriod = nullableIntAdapter.fromJson(reader)
                11 -> title = nullableStringAdapter.fromJson(reader)
                12 -> totalTask = nullableIntAdapter.fromJson(reader)
            }
        }

        // endObject consumes the closing brace, leaving the reader after this object for any
        // enclosing array or object.
        reader.endObject()

        return GetMissionDetailsResponse(
            accomplishment = accomplishment,
            activatedAt = activatedAt,
            bannerImageUrl = bannerImageUrl,
            buttonAccountVerified = buttonAccountVerified,
            description = description,
            expiredAt = expiredAt,
            iconImageUrl = iconImageUrl,
            loyaltyDetailDtos = loyaltyDetailDtos,
            loyaltyType = loyaltyType,
            points = points,
            timePeriod = timePeriod,
            title = title,
            totalTask = totalTask
        )
    }

    override fun toJson(writer: JsonWriter, response: GetMissionDetailsResponse?) {
        // Null is rejected outright; callers that may hold null must wrap the adapter with
        // nullSafe(), as the message says.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("accomplishment")
        nullableIntAdapter.toJson(writer, response.accomplishment)

        writer.name("activatedAt")
        nullableStringAdapter.toJson(writer, response.activatedAt)

        writer.name("bannerImageUrl")
        nullableStringAdapter.toJson(writer, response.bannerImageUrl)

        writer.name("buttonAccountVerified")
        nullableBooleanAdapter.toJson(writer, response.buttonAccountVerified)

        writer.name("description")
        nullableStringAdapter.toJson(writer, response.description)

        writer.name("expiredAt")
        nullableStringAdapter.toJson(writer, response.expiredAt)

        writer.name("iconImageUrl")
        nullableStringAdapter.toJson(writer, response.iconImageUrl)

        // The property loyaltyDetailDtos is written under the JSON key loyaltyDetails, matching
        // index 7 in options.
        writer.name("loyaltyDetails")
        nullableListOfLoyaltyDetailDtoAdapter.toJson(writer, response.loyaltyDetailDtos)

        writer.name("loyaltyType")
        nullableStringAdapter.toJson(writer, response.loyaltyType)

        writer.name("points")
        nullableIntAdapter.toJson(writer, response.points)

        writer.name("timePeriod")
        nullableIntAdapter.toJson(writer, response.timePeriod)

        writer.name("title")
        nullableStringAdapter.toJson(writer, response.title)

        writer.name("totalTask")
        nullableIntAdapter.toJson(writer, response.totalTask)

        writer.endObject()
    }
}
