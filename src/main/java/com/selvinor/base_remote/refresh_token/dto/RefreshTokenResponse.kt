/*
 * Holds a token and refresh token read from the JSON names token and refreshToken; either may be
 * null.
 */
package com.selvinor.base_remote.refresh_token.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenResponse(
    @Json(name = "token") val token: String?,
    @Json(name = "refreshToken") val refreshToken: String?
)
