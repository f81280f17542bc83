/*
 * Holds one page of referral history: the total page and element counts plus this page's records,
 * each of which may be null.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralHistoryResponse(
    @param:Json(name = "totalPages") val totalPages: Int?,
    @param:Json(name = "totalElements") val totalElements: Int?,
    @param:Json(name = "pageElements") val pageElements: List<ReferralHistoryDTO>?
)
