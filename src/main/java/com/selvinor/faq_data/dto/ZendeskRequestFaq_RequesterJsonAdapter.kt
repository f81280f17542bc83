/*
 * Maps a requester object holding only a name to and from ZendeskRequestFaq.Requester, scanning
 * keys once and skipping everything else.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ZendeskRequestFaq.Requester: the requester's name. Missing keys leave fields null and unknown
 * keys are skipped; Moshi finds this class by the name of the @JsonClass type.
 */
class ZendeskRequestFaq_RequesterJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskRequestFaq.Requester>() {

    private val options: Options = Options.of("name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * An empty object gives a Requester with a null name.
     */
    override fun fromJson(reader: JsonReader): ZendeskRequestFaq.Requester {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name key keeps the last value; a JSON null sets name to null.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZendeskRequestFaq.Requester(name)
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskRequestFaq.Requester?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written; a null name goes out as a JSON null, which Moshi's writer
        // drops together with its key unless serializeNulls is set.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    /**
     * Capacity 49 equals the string's length.
     */
    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(ZendeskRequestFaq.Requester)") }
}
