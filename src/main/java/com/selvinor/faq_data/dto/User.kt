/*
 * Carries a user's id, name and external_id as nullable strings; id is text here, not a number.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    @Json(name = "id")
    val id: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "external_id")
    val externalId: String?,
)
