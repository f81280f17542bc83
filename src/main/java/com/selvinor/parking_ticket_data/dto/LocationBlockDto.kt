/*
 * Holds one location block as read from JSON, with every field nullable so that a missing or null
 * key never fails decoding; each property maps to the JSON key of the same name.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Marked for a generated Moshi adapter, which LocationBlockDtoJsonAdapter supplies.
 */
@JsonClass(generateAdapter = true)
data class LocationBlockDto(
    @Json(name = "id") val id: Int?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "blockUniqueCode") val blockUniqueCode: String?,
    @Json(name = "isActive") val isActive: Boolean?,
    @Json(name = "closeTo") val closeTo: String?,
    @Json(name = "blockImageUrl") val blockImageUrl: String?,
    @Json(name = "locationZoneId") val locationZoneId: Int?,
    @Json(name = "locationZoneName") val locationZoneName: String?,
    @Json(name = "locationUniqueCode") val locationUniqueCode: String?,
    @Json(name = "blockQRText") val blockQRText: String?,
)
