/*
 * Pairs an optional list of ActivityDto entries with an optional integer count.
 */
package com.selvinor.activity_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetActivityResponse(
    @Json(name = "data") val data: List<ActivityDto>?,
    @Json(name = "totalElements") val totalElements: Int?
)
