/*
 * Holds one referral history record from JSON. All four fields are nullable strings, and createdAt
 * is kept as unparsed text.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralHistoryDTO(
    @param:Json(name = "referralType") val referralType: String?,
    @param:Json(name = "accountName") val accountName: String?,
    @param:Json(name = "msisdn") val msisdn: String?,
    @param:Json(name = "createdAt") val createdAt: String?
)
