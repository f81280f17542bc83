/*
 * Request body describing a vehicle: type, color, year, brand, model, plate, identification image
 * URLs, skeleton number and machine number, all optional.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateVehicleRequest(
    val vehicleType: String?,
    val color: String?,
    val year: Int?,
    val brand: String?,
    val model: String?,
    val plateNumber: String?,
    val identificationImageUrls: List<String>?,
    val skeletonNumber: String?,
    val machineNumber: String?,
)
