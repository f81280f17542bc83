/*
 * Converts CreateWalletRequest to and from a JSON object. fromJson matches each key against
 * options by index, skips unknown keys, and requires defaultWallet to be present and non-null.
 * toJson writes all five keys in a fixed order, taking the string fields from one shared adapter.
 */
package com.selvinor.wallet_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateWalletRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CreateWalletRequest>() {
    /**
     * Each position must match its branch in fromJson's when (0 is paymentMethod, up to 4 for
     * email), so reordering this list swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "paymentMethod", "identifier", "defaultWallet", "fullName", "email"
    )


    /**
     * One String adapter serves all four string fields; "paymentMethod" is only the field name
     * Moshi passes along for error reporting.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "paymentMethod"
    )


    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "defaultWallet"
    )

    override fun toString(): String = "GeneratedJsonAdapter(${CreateWalletRequest::class.java.simpleName})"

    /**
     * If a key appears twice, the last value wins. {"defaultWallet":true} alone gives four null
     * strings.
     */
    override fun fromJson(reader: JsonReader): CreateWalletRequest {
        var paymentMethod: String? = null
        var identifier: String? = null
        var defaultWallet: Boolean? = null
        var fullName: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> paymentMethod = nullableStringAdapter.fromJson(reader)
                1 -> identifier = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for defaultWallet throws at once instead of falling back
                // to a default.
                2 -> defaultWallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "defaultWallet", "defaultWallet", reader
                )
                3 -> fullName = nullableStringAdapter.fromJson(reader)
                4 -> email = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys have both their name and their whole value skipped, so nested
                    // objects are passed over too.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateWalletRequest(
            paymentMethod = paymentMethod,
            identifier = identifier,
            defaultWallet = defaultWallet ?: throw Util.missingProperty(
                "defaultWallet", "defaultWallet", reader
            ),
            fullName = fullName,
            email = email
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateWalletRequest?) {
        // A null value must go through nullSafe(); this adapter itself rejects it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethod")
        nullableStringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value_.identifier)
        writer.name("defaultWallet")
        booleanAdapter.toJson(writer, value_.defaultWallet)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
