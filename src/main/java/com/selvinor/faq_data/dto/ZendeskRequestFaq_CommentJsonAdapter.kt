/*
 * Converts a ticket comment between JSON and ZendeskRequestFaq.Comment by walking the object's
 * keys once, handing each known key to a nested adapter and building the value at the end; writing
 * emits both keys in a fixed order.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes ZendeskRequestFaq.Comment: the body and the upload tokens. Missing keys leave fields null and unknown
 * keys are skipped; Moshi finds this class by the name of the @JsonClass type.
 */
class ZendeskRequestFaq_CommentJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskRequestFaq.Comment>() {

    /**
     * Key order here fixes the indices selectName returns: 0 for body, 1 for uploads.
     */
    private val options: Options = Options.of("body", "uploads")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "body")

    /**
     * Looked up once at construction; the last argument names the field in Moshi's error message
     * when no adapter is found.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "uploads")

    override fun fromJson(reader: JsonReader): ZendeskRequestFaq.Comment {
        var body: String? = null
        var uploads: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last one wins; a JSON null
            // yields a null field.
            when (reader.selectName(options)) {
                0 -> body = nullableStringAdapter.fromJson(reader)
                1 -> uploads = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZendeskRequestFaq.Comment(body, uploads)
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskRequestFaq.Comment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("uploads")
        nullableListOfStringAdapter.toJson(writer, value_.uploads)
        writer.endObject()
    }

    /**
     * Capacity 47 is the string's exact length.
     */
    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(ZendeskRequestFaq.Comment)") }
}
