/*
 * Holds one page of location scan results: the page and element totals plus the list of entries,
 * all nullable.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationScanResponse(
    @Json(name = "totalPages") val totalPages: Int?,
    @Json(name = "totalElements") val totalElements: Int?,
    @Json(name = "locations") val locations: List<LocationScanDataDto>?
)
