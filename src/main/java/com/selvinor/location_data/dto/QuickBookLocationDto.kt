/*
 * Models one quick-book location record as read from JSON; every property is nullable, so any key
 * may be absent or null.
 */
package com.selvinor.location_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickBookLocationDto(
    @Json(name = "availableSlot") val availableSlot: Int?,
    @Json(name = "distance") val distance: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "imageUrls") val imageUrls: List<String>?,
    @Json(name = "name") val name: String?,
    @Json(name = "priceRuleText") val priceRuleText: String?,
    @Json(name = "evParkingAvailable") val evParkingAvailable: Boolean?,
    @Json(name = "city") val city: String?,
)
