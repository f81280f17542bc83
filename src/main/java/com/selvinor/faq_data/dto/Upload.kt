/*
 * Holds the token and expires_at values of an upload, both nullable strings.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Upload(
    @Json(name = "token")
    val token: String?,

    @Json(name = "expires_at")
    val expiresAt: String?,
)
