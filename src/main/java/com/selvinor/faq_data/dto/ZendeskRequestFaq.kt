/*
 * Groups the nested shapes of a request body. Ticket wraps a Request, and Request holds a
 * Requester, a subject and a Comment whose uploads are a list of strings.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class ZendeskRequestFaq {

    @JsonClass(generateAdapter = true)
    data class Comment(
        @Json(name = "body")
        val body: String?,

        @Json(name = "uploads")
        val uploads: List<String>?,
    )

    @JsonClass(generateAdapter = true)
    data class Requester(
        @Json(name = "name")
        val name: String?,
    )

    @JsonClass(generateAdapter = true)
    data class Request(
        @Json(name = "requester")
        val requester: Requester?,

        @Json(name = "subject")
        val subject: String?,

        @Json(name = "comment")
        val comment: Comment?,
    )

    /**
     * The Kotlin property is named request, but its JSON key is ticket, so the outer object nests
     * everything under ticket.
     */
    @JsonClass(generateAdapter = true)
    data class Ticket(
        @Json(name = "ticket")
        val request: Request?,
    )
}
