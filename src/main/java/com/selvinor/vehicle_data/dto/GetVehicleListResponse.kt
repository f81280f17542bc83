package com.selvinor.vehicle_data.dto

import Me.k_2
import Me.p_2

/**
 * Both fields are nullable, so absent keys decode to null.
 */
@p_2(generateAdapter = true)
data class GetVehicleListResponse(
    @k_2(name = "pageElements")
    val pageElements: List<VehicleDto>?,
    @k_2(name = "canShowViolation")
    val canShowViolation: Boolean?,
)
