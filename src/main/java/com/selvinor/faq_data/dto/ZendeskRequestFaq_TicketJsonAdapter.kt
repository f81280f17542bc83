/*
 * Wraps a ZendeskRequestFaq.Request under the single top-level key ticket, so the JSON carries the
 * request inside a ticket object while the Kotlin field is called request.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ZendeskRequestFaq.Ticket: the request under the "ticket" key. Missing keys leave fields null and unknown
 * keys are skipped; Moshi finds this class by the name of the @JsonClass type.
 */
class ZendeskRequestFaq_TicketJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskRequestFaq.Ticket>() {

    /**
     * The JSON key is ticket, not the field name request; selectName matches this key only.
     */
    private val options: Options = Options.of("ticket")

    /**
     * request is only the field name for Moshi's lookup error message; the key read and written
     * stays ticket.
     */
    private val nullableRequestAdapter: JsonAdapter<ZendeskRequestFaq.Request?> = moshi.adapter(ZendeskRequestFaq.Request::class.java, emptySet(), "request")

    override fun fromJson(reader: JsonReader): ZendeskRequestFaq.Ticket {
        var request: ZendeskRequestFaq.Request? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> request = nullableRequestAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With no ticket key the Ticket still builds, holding a null request.
        return ZendeskRequestFaq.Ticket(request)
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskRequestFaq.Ticket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket")
        // Hands over the whole request object, so its requester, subject and comment follow the
        // key order of the adapter Moshi returns for Request.
        nullableRequestAdapter.toJson(writer, value_.request)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(ZendeskRequestFaq.Ticket)") }
}
