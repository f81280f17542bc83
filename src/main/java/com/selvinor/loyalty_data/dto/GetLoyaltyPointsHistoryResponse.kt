/*
 * Loyalty points history page; pageElements stays null when the JSON omits that key.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLoyaltyPointsHistoryResponse(
    @Json(name = "pageElements")
    val pageElements: List<LoyaltyPointsHistoryDto>?
)
