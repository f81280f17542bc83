/*
 * Wraps an optional place details result, null when the JSON lacks it.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPlaceDetailsResponse(
    @Json(name = "result") val result: PlaceDetailsDto? = null
)
