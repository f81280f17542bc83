/*
 * Holds four nullable string fields serialized under keys matching their property names; any of
 * them may be null.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpRequest(
    @Json(name = "msisdn") val msisdn: String?,
    @Json(name = "otpType") val otpType: String?,
    @Json(name = "deviceType") val deviceType: String?,
    @Json(name = "appHashString") val appHashString: String?
)
