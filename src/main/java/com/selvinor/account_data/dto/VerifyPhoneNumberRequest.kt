/*
 * Carries the nullable verification code under the key "verificationCode".
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyPhoneNumberRequest (
    @Json(name = "verificationCode")
    val verificationCode: String?,
)
