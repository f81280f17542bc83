package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ZendeskVotesRequest: the vote payload under the "vote" key. Missing keys leave fields null and unknown
 * keys are skipped; Moshi finds this class by the name of the @JsonClass type.
 */
class ZendeskVotesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskVotesRequest>() {

    private val options: Options = Options.of("vote")

    private val nullableVoteRequestAdapter: JsonAdapter<VoteRequest?> = moshi.adapter(VoteRequest::class.java, emptySet(), "vote")

    override fun fromJson(reader: JsonReader): ZendeskVotesRequest {
        var vote: VoteRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> vote = nullableVoteRequestAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZendeskVotesRequest(vote)
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskVotesRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vote")
        nullableVoteRequestAdapter.toJson(writer, value_.vote)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(ZendeskVotesRequest)") }
}
