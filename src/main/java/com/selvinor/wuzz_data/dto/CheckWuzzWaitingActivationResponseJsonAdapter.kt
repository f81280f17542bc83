/*
 * Converts CheckWuzzWaitingActivationResponse to and from JSON with Moshi. fromJson matches each
 * key against a fixed options list and reads values through shared nullable Boolean and String
 * adapters. It also clears a bit in a mask for every known key it sees and skips unknown keys.
 * When all three keys appear it calls the constructor directly. Otherwise it uses a reflective
 * defaults constructor, looked up once and cached. toJson writes the three names in a fixed order.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckWuzzWaitingActivationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckWuzzWaitingActivationResponse>() {

    /**
     * Volatile, so a constructor cached by one thread is visible to others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CheckWuzzWaitingActivationResponse>? = null

    /**
     * Option indexes 0 to 2 map to result0 to result2 and to mask bits 1, 2 and 4 in fromJson.
     */
    private val options = JsonReader.Options.of(
        "isHaveWaitingActivation", "isAlreadyNotified", "webViewUrl"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isHaveWaitingActivation")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "webViewUrl")

    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(CheckWuzzWaitingActivationResponse)") }

    override fun fromJson(reader: JsonReader): CheckWuzzWaitingActivationResponse {
        reader.beginObject()
        var result0: Boolean? = null
        var result1: Boolean? = null
        var result2: String? = null
        // Starts with all bits set, and each key read clears its own bit. For example, reading
        // only webViewUrl leaves 0xFFFFFFFB, not 0xFFFFFFF8, so the defaults path is taken.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both its name and value are consumed so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    result1 = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
            }
        }
        reader.endObject()
        // Every field was present: call the primary constructor, else the defaults constructor with the mask
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            CheckWuzzWaitingActivationResponse(
                isHaveWaitingActivation = result0,
                isAlreadyNotified = result1,
                webViewUrl = result2
            )
        } else {
            val localConstructor = constructorRef
                ?: CheckWuzzWaitingActivationResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also<Constructor<CheckWuzzWaitingActivationResponse>> {
                    constructorRef = it
                }
            // Bits still set in mask0 mark the parameters the defaults constructor fills with
            // their declared defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                result0,
                result1,
                result2,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckWuzzWaitingActivationResponse?) {
        // A null value is rejected here, so writing null requires wrapping this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isHaveWaitingActivation")
        nullableBooleanAdapter.toJson(writer, value.isHaveWaitingActivation)
        writer.name("isAlreadyNotified")
        nullableBooleanAdapter.toJson(writer, value.isAlreadyNotified)
        writer.name("webViewUrl")
        nullableStringAdapter.toJson(writer, value.webViewUrl)
        writer.endObject()
    }
}
