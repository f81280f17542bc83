/*
 * Holds one page of vehicle DTOs and a violation-display flag, both nullable so missing keys parse
 * as null.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVehicleListResponse(
    @Json(name = "pageElements")
    val pageElements: List<VehicleDto>?,
    @Json(name = "canShowViolation")
    val canShowViolation: Boolean?,
)
