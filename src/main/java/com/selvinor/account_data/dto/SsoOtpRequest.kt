/*
 * Data class that Moshi maps to and from five nullable JSON string fields. None of the fields has
 * a default, so each must be passed when constructing it.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class SsoOtpRequest (

    @Json(name = "msisdn")
    val msisdn: String?,

    @Json(name = "deviceType")
    val deviceType: String?,

    @Json(name = "memberId")
    val memberId: String?,

    @Json(name = "otpType")
    val otpType: String?,

    @Json(name = "appHashString")
    val appHashString: String?

)
