/*
 * Wraps a single nullable reward read from the key reward.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRewardDetailsResponse (
    @Json(name = "reward") val reward: RewardDto?
)
