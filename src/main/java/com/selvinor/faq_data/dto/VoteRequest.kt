package com.selvinor.faq_data.dto

import moshi.Json
import moshi.JsonClass

/**
 * Serialized as a single user_id key, which may be null.
 */
@JsonClass(generateAdapter = true)
data class VoteRequest(
    @Json(name = "user_id")
    val userId: String?,
)
