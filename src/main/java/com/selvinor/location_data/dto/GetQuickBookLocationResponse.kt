/*
 * Holds an optional list of locations, null when the JSON omits it.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetQuickBookLocationResponse(
    @Json(name = "locations") val locations: List<QuickBookLocationDto>? = null
)
