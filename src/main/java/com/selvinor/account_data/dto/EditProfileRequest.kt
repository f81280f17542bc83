/*
 * Holds editable profile fields, all nullable. Each defaults to null except otpType, which
 * defaults to "SMS", and appHashString, which has no default and must always be passed.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditProfileRequest (
        @Json(name = "id") val id: Long? = null,
        @Json(name = "fullName") val fullName: String? = null,
        @Json(name = "birthdate") val birthdate: String? = null,
        @Json(name = "msisdn") val msisdn: String? = null,
        @Json(name = "memberId") val memberId: String? = null,
        @Json(name = "email") val email: String? = null,
        @Json(name = "otpType") val otpType: String? = "SMS",
        @Json(name = "appHashString") val appHashString: String?
)
