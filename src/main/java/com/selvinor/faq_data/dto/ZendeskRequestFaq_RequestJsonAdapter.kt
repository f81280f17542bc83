/*
 * Converts a ticket request between JSON and ZendeskRequestFaq.Request; reading collects
 * requester, subject and comment in any order and builds the object after endObject, and writing
 * emits the three keys in that fixed order, passing the nested objects to the adapters Moshi
 * returns for Requester and Comment.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ZendeskRequestFaq.Request: requester, subject and comment. Missing keys leave fields null and unknown
 * keys are skipped; Moshi finds this class by the name of the @JsonClass type.
 */
class ZendeskRequestFaq_RequestJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskRequestFaq.Request>() {

    /**
     * Indices 0, 1 and 2 here are the branches of the when in fromJson; adding a key means adding
     * both.
     */
    private val options: Options = Options.of("requester", "subject", "comment")

    /**
     * Nested adapters are resolved once, here, and reused for every read and write.
     */
    private val nullableRequesterAdapter: JsonAdapter<ZendeskRequestFaq.Requester?> = moshi.adapter(ZendeskRequestFaq.Requester::class.java, emptySet(), "requester")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subject")

    private val nullableCommentAdapter: JsonAdapter<ZendeskRequestFaq.Comment?> = moshi.adapter(ZendeskRequestFaq.Comment::class.java, emptySet(), "comment")

    override fun fromJson(reader: JsonReader): ZendeskRequestFaq.Request {
        var requester: ZendeskRequestFaq.Requester? = null
        var subject: String? = null
        var comment: ZendeskRequestFaq.Comment? = null
        // Input that is not a JSON object, including a bare null, fails here rather than returning
        // null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> requester = nullableRequesterAdapter.fromJson(reader)
                1 -> subject = nullableStringAdapter.fromJson(reader)
                2 -> comment = nullableCommentAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZendeskRequestFaq.Request(requester, subject, comment)
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskRequestFaq.Request?) {
        // Only a null root value is rejected; null fields inside it are passed on to the nested
        // adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requester")
        nullableRequesterAdapter.toJson(writer, value_.requester)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value_.subject)
        writer.name("comment")
        nullableCommentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(ZendeskRequestFaq.Request)") }
}
