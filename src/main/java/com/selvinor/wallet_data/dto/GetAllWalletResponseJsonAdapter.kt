/*
 * Converts GetAllWalletResponse to and from JSON. It reads and writes only the pageElements key
 * and hands the list itself to a Moshi adapter for List of WalletListDto.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAllWalletResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAllWalletResponse>() {
    /**
     * selectName returns 0 when the name matches pageElements and -1 when it matches no option.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageElements")

    private val nullableListOfWalletListDtoAdapter: JsonAdapter<List<WalletListDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WalletListDto::class.java),
            emptySet(), "pageElements")

    override fun toString(): String = "GeneratedJsonAdapter(GetAllWalletResponse)"

    override fun fromJson(reader: JsonReader): GetAllWalletResponse {
        // Stays null when the object has no pageElements key, so an empty object {} yields a
        // response with a null list.
        var pageElements: List<WalletListDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pageElements = nullableListOfWalletListDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAllWalletResponse(
            pageElements = pageElements
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAllWalletResponse?) {
        if (value_ == null) {
            // A null response throws here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written, even when pageElements is null.
        writer.name("pageElements")
        nullableListOfWalletListDtoAdapter.toJson(writer, value_.pageElements)
        writer.endObject()
    }
}
