/*
 * Carries four nullable fields, each defaulting to null, mapped through a Moshi-built adapter to
 * JSON keys with the same names.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearbyQuickBookEvDto(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "distance") val distance: String? = null,
    @Json(name = "availableSlot") val availableSlot: Int? = null
)
