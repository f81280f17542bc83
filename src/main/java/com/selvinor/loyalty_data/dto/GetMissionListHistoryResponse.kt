/*
 * Wraps a nullable list of mission history entries read from pageElements.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMissionListHistoryResponse (
    @Json(name = "pageElements") val pageElements: List<MissionHistoryListDto>?
)
