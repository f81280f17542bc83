/*
 * Carries one location scan entry, with its id, distance text, name and city; every field is
 * nullable and none has a default.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationScanDataDto(
    @Json(name = "id") val id: Int?,
    @Json(name = "distance") val distance: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "city") val city: String?
)
