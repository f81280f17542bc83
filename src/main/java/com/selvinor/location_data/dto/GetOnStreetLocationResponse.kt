/*
 * Moshi model for a list of on-street location responses that defaults to null when absent.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetOnStreetLocationResponse(
    @Json(name = "onStreetLocations")
    val onStreetLocations: List<OnStreetLocationResponse>? = null,
)
