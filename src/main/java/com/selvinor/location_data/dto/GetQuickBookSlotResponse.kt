/*
 * Carries one page of slot results with page and element counts. All three constructor parameters
 * are required, though each is nullable.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetQuickBookSlotResponse(
    @Json(name = "totalPages") val totalPages: Int?,
    @Json(name = "totalElements") val totalElements: Int?,
    @Json(name = "pageElements") val pageElements: List<QuickBookSlotDto>?
)
