/*
 * Holds six nullable string fields read from or written to JSON under keys equal to the property
 * names; absent keys leave null.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileResponse(
    @Json(name = "msisdn") val msisdn: String?,
    @Json(name = "fullName") val fullName: String?,
    @Json(name = "birthdate") val birthdate: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "referralCode") val referralCode: String?,
    @Json(name = "otpType") val otpType: String?
)
