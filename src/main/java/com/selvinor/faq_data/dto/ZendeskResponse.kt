/*
 * Wraps Moshi-decoded list responses; the outer class only groups two wrappers, each reading one
 * JSON key.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class ZendeskResponse {
    /**
     * Moshi leaves the list null when the key is missing or JSON null.
     */
    @JsonClass(generateAdapter = true)
    data class SectionsResponse(
        @Json(name = "sections")
        val sections: List<SectionZendeskDto>?
    )

    @JsonClass(generateAdapter = true)
    data class ArticlesResponse(
        @Json(name = "articles")
        val articles: List<ArticleZendeskDto>?
    )
}
