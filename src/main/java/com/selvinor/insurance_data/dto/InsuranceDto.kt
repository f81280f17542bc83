/*
 * Carries one insurance entry decoded by Moshi; every property is nullable with no default, so any
 * key missing from the JSON stays null.
 */
package com.selvinor.insurance_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InsuranceDto(
    @Json(name = "benefitDetails") val benefitDetails: String?,
    @Json(name = "iconUrl") val iconUrl: String?,
    @Json(name = "insuranceType") val insuranceType: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "positionOrder") val positionOrder: Int?,
    @Json(name = "fee") val fee: Int?,
)
