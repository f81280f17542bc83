/*
 * Holds two optional JSON properties, a Boolean flag and an InsuranceDto, each defaulting to null
 * when its key is absent.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.selvinor.insurance_data.dto.InsuranceDto

@JsonClass(generateAdapter = true)
data class SetQiqoInsuranceResponse(
    @Json(name = "canUpdateInsurance") val canUpdateInsurance: Boolean? = null,
    @Json(name = "insurance") val insurance: InsuranceDto? = null,
)
