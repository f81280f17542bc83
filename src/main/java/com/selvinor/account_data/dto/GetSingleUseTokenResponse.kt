/*
 * Wraps one optional token string, which defaults to null when the JSON omits it.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSingleUseTokenResponse(
    @Json(name = "singleUseToken") val singleUseToken: String? = null
)
