/*
 * Reads and writes GetSingleUseTokenResponse as a one-key JSON object. fromJson records the
 * parameters it has seen in a bitmask. When some are missing, it builds the object through
 * Kotlin's default-argument constructor so the declared defaults apply. That constructor is found
 * by reflection once and cached.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GetSingleUseTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetSingleUseTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("singleUseToken")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "singleUseToken")

    /**
     * Volatile makes the cached constructor visible across threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetSingleUseTokenResponse>? = null

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(GetSingleUseTokenResponse)") }

    override fun fromJson(reader: JsonReader): GetSingleUseTokenResponse {
        reader.beginObject()
        // Bit 0 stands for singleUseToken, and a set bit means that parameter still needs its
        // default.
        var mask = -1
        var singleUseToken: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    singleUseToken = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, marking the token as supplied even when its
                    // JSON value was null.
                    mask = mask and -2L.toInt()
                }
            }
        }
        reader.endObject()

        // Only -2 means every field arrived. An empty object keeps -1, takes the other branch and
        // gets the default null token.
        if (mask == -2) {
            return GetSingleUseTokenResponse(singleUseToken)
        } else {
            // Missing fields fall back to the constructor's default values
            val ctor = constructorRef ?: GetSingleUseTokenResponse::class.java.getDeclaredConstructor(
                String::class.java, Integer.TYPE, DefaultConstructorMarker::class.java
            ).also { constructorRef = it }
            val result = ctor.newInstance(singleUseToken, mask, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, response: GetSingleUseTokenResponse?) {
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("singleUseToken")
        nullableStringAdapter.toJson(writer, response.singleUseToken)
        writer.endObject()
    }
}
