/*
 * Moshi wrapper for the object under the JSON key "user"; null if absent.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZendeskUser(
    @Json(name = "user")
    val user: User?
)
