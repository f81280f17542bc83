/*
 * Holds one SSO user payload as ten nullable fields, so a body carrying any subset of keys still
 * maps. Each field is bound by @Json to an identically named key, and
 * SsoUserDataResponseJsonAdapter reads and writes it.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SsoUserDataResponse (
    @Json(name = "memberId")
    val memberId: String?,
    @Json(name = "authorizationToken")
    val authorizationToken: String?,
    @Json(name = "ssoState")
    val ssoState: String?,
    @Json(name = "timestamp")
    val timestamp: String?,
    @Json(name = "statusCode")
    val statusCode: Int?,
    @Json(name = "status")
    val status: Int?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "userMessage")
    val userMessage: String?,
    @Json(name = "developerMessage")
    val developerMessage: String?,
    @Json(name = "refreshToken")
    val refreshToken: String?
)
