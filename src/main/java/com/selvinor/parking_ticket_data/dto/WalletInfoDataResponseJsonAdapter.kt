/*
 * Reads and writes WalletInfoDataResponse as a JSON object with the keys title, content and type,
 * all through one nullable String adapter. While reading, a bit mask records which keys appeared.
 * If all three appeared, the primary constructor is called; otherwise a cached reflective
 * constructor that takes the mask applies the declared defaults to the missing fields.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class WalletInfoDataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WalletInfoDataResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "content", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    @Volatile
    private var constructorRef: Constructor<WalletInfoDataResponse>? = null

    override fun fromJson(reader: JsonReader): WalletInfoDataResponse {
        var title: String? = null
        var content: String? = null
        var type: String? = null

        // The mask starts with every bit set, and clearing bit 0, 1 or 2 marks title, content or
        // type as present. A bit that is still set makes the Kotlin default-argument constructor
        // use that parameter's default.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFF8 means the low three bits are all cleared, so every key was seen. For example,
        // if only title and type are present, the mask is 0xFFFFFFFA; bit 1 is still set, so
        // content takes its default.
        return if (mask == 0xFFFFFFF8.toInt()) {
            WalletInfoDataResponse(
                title = title,
                content = content,
                type = type,
            )
        } else {
            val local = constructorRef
            val localConstructor =
                local ?: WalletInfoDataResponse::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { constructorRef = it }

            // The final null fills the DefaultConstructorMarker slot of the signature looked up
            // above.
            localConstructor.newInstance(
                title,
                content,
                type,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WalletInfoDataResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WalletInfoDataResponse)"
}
