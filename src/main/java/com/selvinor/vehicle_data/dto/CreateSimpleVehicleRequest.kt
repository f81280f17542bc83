/*
 * Request body carrying a vehicle's type and plate number, both optional.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSimpleVehicleRequest(
    val vehicleType: String?,
    val plateNumber: String?,
)
