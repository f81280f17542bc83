/*
 * Reads and writes WalletInfoResponse as a JSON object with the keys success and data. The flag
 * goes to a nullable Boolean adapter, and the nested object goes to the adapter Moshi supplies for
 * WalletInfoDataResponse. Only success has a default, so the mask tracks only whether that key was
 * present. When it is missing, the cached reflective constructor applies the default.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class WalletInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletInfoResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("success", "data")

    /**
     * javaObjectType requests java.lang.Boolean instead of the primitive boolean, which matches
     * the nullable property type.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "success",
        )

    private val nullableWalletInfoDataResponseAdapter: JsonAdapter<WalletInfoDataResponse?> =
        moshi.adapter(
            WalletInfoDataResponse::class.java,
            emptySet(),
            "data",
        )

    @Volatile
    private var constructorRef: Constructor<WalletInfoResponse>? = null

    override fun fromJson(reader: JsonReader): WalletInfoResponse {
        var success: Boolean? = null
        var data: WalletInfoDataResponse? = null

        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    success = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                // No mask bit is cleared here because data has no default; a missing data key
                // simply leaves the field null.
                1 -> {
                    data = nullableWalletInfoDataResponseAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFFE means bit 0 was cleared, so success was present. Any other value, such as -1
        // when success is absent, goes through the constructor that applies defaults.
        return if (mask == 0xFFFFFFFE.toInt()) {
            WalletInfoResponse(
                success = success,
                data = data,
            )
        } else {
            val local = constructorRef
            val localConstructor =
                local ?: WalletInfoResponse::class.java
                    .getDeclaredConstructor(
                        Boolean::class.javaObjectType,
                        WalletInfoDataResponse::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { constructorRef = it }

            // The arguments follow the looked-up signature: the two fields, then the mask, then
            // null for the marker.
            localConstructor.newInstance(
                success,
                data,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WalletInfoResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)

        writer.name("data")
        nullableWalletInfoDataResponseAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WalletInfoResponse)"
}
