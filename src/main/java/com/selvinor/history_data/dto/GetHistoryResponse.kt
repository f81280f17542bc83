/*
 * Response holding an optional list of history entries and an optional total count. Either one may
 * be absent or null.
 */
package com.selvinor.history_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetHistoryResponse(
    @Json(name = "data")
    val data: List<HistoryDto>?,
    @Json(name = "totalElements")
    val totalElements: Int?,
)
