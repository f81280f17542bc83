/*
 * Holds one mission entry read from JSON. Every field is nullable, so a missing or null key
 * becomes null instead of failing the parse.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionListDto(
    @param:Json(name = "expiredAt") val expiredAt: String?,
    @param:Json(name = "iconImageUrl") val iconImageUrl: String?,
    @param:Json(name = "id") val id: Int?,
    @param:Json(name = "loyaltyStatus") val loyaltyStatus: String?,
    @param:Json(name = "timePeriod") val timePeriod: Int?,
    @param:Json(name = "title") val title: String?
)
