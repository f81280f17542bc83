/*
 * Holds an activity's insurance fields as Moshi maps them from JSON; every property is nullable
 * with no default, so an absent key leaves it null.
 */
package com.selvinor.insurance_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityWithActiveInsuranceDto(
    @Json(name = "activityType") val activityType: String?,
    @Json(name = "canUpdateInsuranceInMinutes") val canUpdateInsuranceInMinutes: Int?,
    @Json(name = "entityType") val entityType: String?,
    @Json(name = "maxCanUpdateInsurance") val maxCanUpdateInsurance: String?,
    @Json(name = "uuid") val uuid: String?,
)
