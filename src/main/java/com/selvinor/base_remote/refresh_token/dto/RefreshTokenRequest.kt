/*
 * Pairs a token with a refresh token under the JSON names token and refreshToken; both may be
 * null.
 */
package com.selvinor.base_remote.refresh_token.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequest (
    @Json(name = "token") val token : String?,
    @Json(name = "refreshToken") val refreshToken : String?
)
