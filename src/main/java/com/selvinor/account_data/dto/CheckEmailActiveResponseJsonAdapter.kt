/*
 * Converts a CheckEmailActiveResponse to and from a JSON object with the keys requestedEmail,
 * isActiveEmailRequest and isResetEmail. On reading, it walks the object's names and hands each
 * known value to a shared nullable String or Boolean adapter, then builds the result once the
 * object closes. On writing, it emits all three keys in that fixed order.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CheckEmailActiveResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckEmailActiveResponse>() {
    /**
     * The order of names here fixes the indices that selectName returns in fromJson, so reordering
     * it shifts every branch of the when.
     */
    private val options = JsonReader.Options.of("requestedEmail", 
        "isActiveEmailRequest", 
        "isResetEmail")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "requestedEmail")
    /**
     * Uses the boxed Boolean type so a JSON null maps to a null property; both flag fields share
     * this one adapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isActiveEmailRequest")
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(CheckEmailActiveResponse)") }
    override fun fromJson(reader: JsonReader): CheckEmailActiveResponse  {
        reader.beginObject()
        var _tmp_requestedEmail: String? = null
        var _tmp_isActiveEmailRequest: Boolean? = null
        var _tmp_isResetEmail: Boolean? = null
        // A key missing from the JSON leaves its property null, and a repeated key keeps the last
        // value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _tmp_requestedEmail = nullableStringAdapter.fromJson(reader)
                1 -> _tmp_isActiveEmailRequest = nullableBooleanAdapter.fromJson(reader)
                2 -> _tmp_isResetEmail = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CheckEmailActiveResponse(
            _tmp_requestedEmail, _tmp_isActiveEmailRequest,
            _tmp_isResetEmail
            )
        }

    override fun toJson(writer: JsonWriter, value: CheckEmailActiveResponse?) {
        if(value == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestedEmail")
        nullableStringAdapter.toJson(writer, value.requestedEmail)
        writer.name("isActiveEmailRequest")
        nullableBooleanAdapter.toJson(writer, value.isActiveEmailRequest)
        writer.name("isResetEmail")
        nullableBooleanAdapter.toJson(writer, value.isResetEmail)
        writer.endObject()
    }
}
