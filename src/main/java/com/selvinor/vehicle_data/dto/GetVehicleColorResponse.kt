/*
 * Response item pairing a vehicle color's label with its value, both optional JSON fields.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetVehicleColorResponse(
    @Json(name = "label") val label: String?,
    @Json(name = "value") val value: String?,
)
