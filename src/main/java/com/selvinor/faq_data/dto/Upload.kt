package com.selvinor.faq_data.dto

import moshi.Json
import moshi.JsonClass

/**
 * Both fields are nullable, so a missing key still parses.
 */
@JsonClass(generateAdapter = true)
data class Upload(
    @Json(name = "token")
    val token: String?,

    @Json(name = "expires_at")
    val expiresAt: String?,
)
