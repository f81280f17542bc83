/*
 * Holds one nullable user_id string, serialized under that snake_case key.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoteRequest(
    @Json(name = "user_id")
    val userId: String?,
)
