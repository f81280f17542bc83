/*
 * Converts GetAvailableWalletResponse to and from JSON. Only pageElements is read or written, and
 * its list is delegated to a Moshi adapter for List of PaymentMethodDto.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetAvailableWalletResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAvailableWalletResponse>() {
    /**
     * selectName returns 0 for pageElements and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageElements")

    private val nullableListOfPaymentMethodDtoAdapter: JsonAdapter<List<PaymentMethodDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodDto::class.java),
            emptySet(), "pageElements")

    override fun toString(): String = "GeneratedJsonAdapter(GetAvailableWalletResponse)"

    override fun fromJson(reader: JsonReader): GetAvailableWalletResponse {
        var pageElements: List<PaymentMethodDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If pageElements appears twice, the later value replaces the earlier one.
                0 -> pageElements = nullableListOfPaymentMethodDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, nested ones included, are skipped so that
                    // extra fields do not make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetAvailableWalletResponse(
            pageElements = pageElements
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAvailableWalletResponse?) {
        if (value_ == null) {
            // Callers must not pass null; this adapter never writes the response object itself as
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageElements")
        nullableListOfPaymentMethodDtoAdapter.toJson(writer, value_.pageElements)
        writer.endObject()
    }
}
