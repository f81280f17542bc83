/*
 * Holds one vehicle record decoded from JSON by Moshi, each property bound to the JSON key named
 * in its annotation. Every property is nullable, so a missing key or an explicit null decodes to
 * null instead of failing the parse.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's code generation builds this class's adapter at compile time rather than by reflection.
 * Timestamps such as createdAt stay raw strings, so any date parsing is up to callers.
 */
@JsonClass(generateAdapter = true)
data class VehicleDto(
    @Json(name = "accountId") val accountId: Int?,
    @Json(name = "color") val color: String?,
    @Json(name = "colorCode") val colorCode: String?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "defaultVehicle") val defaultVehicle: Boolean?,
    @Json(name = "deletedAt") val deletedAt: String?,
    @Json(name = "deviceId") val deviceId: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "identificationImageUrls") val identificationImageUrls: List<String>?,
    @Json(name = "isVerified") val isVerified: Boolean?,
    @Json(name = "isValidData") val isValidData: Boolean?,
    @Json(name = "make") val make: String?,
    @Json(name = "model") val model: String?,
    @Json(name = "nickname") val nickname: String?,
    @Json(name = "plateNumber") val plateNumber: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "vehicleType") val vehicleType: String?,
    @Json(name = "year") val year: Int?,
    @Json(name = "isVehicleRegisteredInSmartTag") val isVehicleRegisteredInSmartTag: Boolean?,
    @Json(name = "skeletonNumber") val skeletonNumber: String?,
    @Json(name = "machineNumber") val machineNumber: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "vehicleViolations") val vehicleViolations: List<VehicleViolationDto>?,
    @Json(name = "uuid") val uuid: String?
)
