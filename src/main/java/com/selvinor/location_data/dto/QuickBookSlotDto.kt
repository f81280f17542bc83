/*
 * Models one quick-book parking slot from JSON; all nine properties are nullable, so a partial
 * payload still parses.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys match the Kotlin names exactly, including the is-prefixed booleans.
 */
@JsonClass(generateAdapter = true)
data class QuickBookSlotDto(
    @Json(name = "id") val id: Int?,
    @Json(name = "locationId") val locationId: Int?,
    @Json(name = "locationZoneId") val locationZoneId: Int?,
    @Json(name = "slotNumber") val slotNumber: String?,
    @Json(name = "slotStatus") val slotStatus: String?,
    @Json(name = "isPublic") val isPublic: Boolean?,
    @Json(name = "isAssigned") val isAssigned: Boolean?,
    @Json(name = "locationSlotType") val locationSlotType: String?,
    @Json(name = "evPower") val evPower: String?,
)
