/*
 * Holds one vehicle violation as seven nullable strings, each bound by @Json to a JSON key of the
 * same spelling, for Moshi to read and write.
 */
package com.selvinor.vehicle_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehicleViolationDto(
    @Json(name = "captureAt")
    val captureAt: String?,
    @Json(name = "etleStatus")
    val etleStatus: String?,
    @Json(name = "location")
    val location: String?,
    @Json(name = "selvinorStatus")
    val selvinorStatus: String?,
    @Json(name = "penaltyTypeEn")
    val penaltyTypeEn: String?,
    @Json(name = "penaltyTypeId")
    val penaltyTypeId: String?,
    @Json(name = "violationDate")
    val violationDate: String?
)
