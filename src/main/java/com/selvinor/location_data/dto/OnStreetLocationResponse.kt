package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One on-street location found by name near a position; distance stays the server's string.
 */
@JsonClass(generateAdapter = true)
data class OnStreetLocationResponse(
    @Json(name = "locationId") val locationId: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "distance") val distance: String?
)
