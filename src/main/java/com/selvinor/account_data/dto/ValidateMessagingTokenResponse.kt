/*
 * Holds an optional success flag that defaults to null.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateMessagingTokenResponse(
    @Json(name = "success")
    val success: Boolean? = null,
)
