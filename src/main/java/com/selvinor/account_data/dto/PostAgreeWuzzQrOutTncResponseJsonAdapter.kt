/*
 * Reads and writes PostAgreeWuzzQrOutTncResponse as a one-key JSON object. While reading, a bit
 * mask records whether the key appeared. That choice decides whether the object is built directly
 * or through a reflective constructor that applies the Kotlin default.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PostAgreeWuzzQrOutTncResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostAgreeWuzzQrOutTncResponse>() {
    /**
     * selectName returns 0 for this key and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("termAndConditionQrOutDate")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "termAndConditionQrOutDate")

    @Volatile
    private var constructorRef: Constructor<PostAgreeWuzzQrOutTncResponse>? = null

    override fun toJson(writer: JsonWriter, value_: PostAgreeWuzzQrOutTncResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("termAndConditionQrOutDate")
        nullableStringAdapter.toJson(writer, value_.termAndConditionQrOutDate)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PostAgreeWuzzQrOutTncResponse {
        var termAndConditionQrOutDate: String? = null
        // All bits start set, and a set bit 0 means the field was never read, so its declared
        // default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    termAndConditionQrOutDate = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 happens even for a JSON null value, so
                    // {"termAndConditionQrOutDate":null} leaves the mask at -2.
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()
        // An input of {} keeps the mask at -1 and falls through to the reflective path.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PostAgreeWuzzQrOutTncResponse(termAndConditionQrOutDate)
        }
        // The constructor is looked up once and cached in the volatile field; concurrent first
        // calls may each look it up.
        val localConstructor: Constructor<PostAgreeWuzzQrOutTncResponse> =
            this.constructorRef ?:
            PostAgreeWuzzQrOutTncResponse::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
        }
        // Because bit 0 is still set, the constructor ignores the passed value and uses the
        // default null.
        return localConstructor.newInstance(termAndConditionQrOutDate, mask0, null)
    }

    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("PostAgreeWuzzQrOutTncResponse").append(')')
        }

}
