/*
 * Maps the section-articles response to ZendeskResponse.ArticlesResponse: only the articles array
 * is read, each element through the adapter Moshi returns for ArticleZendeskDto, and every other
 * top-level key is skipped.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads and writes ZendeskResponse.ArticlesResponse, the articles of one section. Missing keys leave fields null and unknown
 * keys are skipped; Moshi finds this class by the name of the @JsonClass type.
 */
class ZendeskResponse_ArticlesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskResponse.ArticlesResponse>() {

    private val options: Options = Options.of("articles")

    /**
     * A parameterised List<ArticleZendeskDto> type, so Moshi builds a list adapter around the
     * element adapter; resolved once at construction.
     */
    private val nullableListOfArticleZendeskDtoAdapter: JsonAdapter<List<ArticleZendeskDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ArticleZendeskDto::class.java), emptySet(), "articles")

    override fun fromJson(reader: JsonReader): ZendeskResponse.ArticlesResponse {
        var articles: List<ArticleZendeskDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list, while a missing key or JSON null leaves
                // articles null, so callers can tell the two apart.
                0 -> articles = nullableListOfArticleZendeskDtoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so a truncated body throws before any value is returned.
        return ZendeskResponse.ArticlesResponse(articles)
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskResponse.ArticlesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        nullableListOfArticleZendeskDtoAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    /**
     * Capacity 54 is the exact string length.
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(ZendeskResponse.ArticlesResponse)") }
}
