/*
 * Reads and writes GetLoyaltyPointsHistoryResponse as a JSON object whose only known key is
 * pageElements. fromJson walks the object and matches each name against options. It passes a
 * matched value to the list adapter from moshi and skips any other key. A missing key leaves
 * pageElements null.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GetLoyaltyPointsHistoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetLoyaltyPointsHistoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageElements")

    /**
     * The list adapter is looked up once, when this adapter is built, and reused for every read
     * and write; setOf() passes no qualifier annotations.
     */
    private val nullableListOfLoyaltyPointsHistoryDtoAdapter:
            JsonAdapter<List<LoyaltyPointsHistoryDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            LoyaltyPointsHistoryDto::class.java), setOf(), "pageElements")


    override fun toString(): String =
        "GeneratedJsonAdapter(${"GetLoyaltyPointsHistoryResponse"})"

    override fun fromJson(reader_: JsonReader): GetLoyaltyPointsHistoryResponse {
        var pageElements: List<LoyaltyPointsHistoryDto>? = null

        reader_.beginObject()
        while (reader_.hasNext()) {
            // selectName gives the index in options, which is 0 for pageElements, or -1 for any
            // other name.
            when (reader_.selectName(options)) {
                // If the key appears twice, the later value replaces the earlier one.
                0 -> pageElements = nullableListOfLoyaltyPointsHistoryDtoAdapter.fromJson(reader_)
                -1 -> {
                    // Unknown name, skip it.
                    reader_.skipName()
                    // Skipping both the name and the value keeps the reader in step for the next
                    // hasNext.
                    reader_.skipValue()
                }
            }
        }
        reader_.endObject()
        return GetLoyaltyPointsHistoryResponse(
            pageElements = pageElements
        )
    }

    override fun toJson(writer_: JsonWriter, value_: GetLoyaltyPointsHistoryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer_.beginObject()
        writer_.name("pageElements")
        nullableListOfLoyaltyPointsHistoryDtoAdapter.toJson(writer_, value_.pageElements)
        writer_.endObject()
    }
}
