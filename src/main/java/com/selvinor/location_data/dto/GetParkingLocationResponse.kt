/*
 * Carries an optional list of searched parking locations and an optional exact location, both null
 * when missing from the JSON.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetParkingLocationResponse(
    @Json(name = "locationSearches") val locationSearches: List<ParkingLocationDto>? = null,
    @Json(name = "exactLocation") val exactLocation: ParkingLocationDto? = null
)
