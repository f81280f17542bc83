/*
 * Moshi-encoded body that nests a vote under the JSON key "vote".
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZendeskVotesRequest(
    @Json(name = "vote")
    val vote: VoteRequest?
)
