/*
 * Wraps a nullable success flag, a type string and an optional SsoUserDataResponse payload.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsoUserResponse (
    @Json(name = "success")
    val success: Boolean?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "data")
    val data: SsoUserDataResponse?,
)
