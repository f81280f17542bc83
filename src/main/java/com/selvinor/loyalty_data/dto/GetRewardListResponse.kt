package com.selvinor.loyalty_data.dto

import Me.Json
import Me.JsonClass

/**
 * pageElements is nullable, so a missing key gives null, not an empty list.
 */
@JsonClass(generateAdapter = true)
data class GetRewardListResponse (
    @Json(name = "pageElements") val pageElements: List<RewardDto>?
)
