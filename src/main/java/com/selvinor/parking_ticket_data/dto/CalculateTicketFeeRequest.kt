/*
 * Request body for a ticket fee calculation, mapped to JSON with Moshi.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so any of them may be missing when parsed or written as null.
 */
@JsonClass(generateAdapter = true)
data class CalculateTicketFeeRequest(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "insuranceType") val insuranceType: String?,
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "couponSource") val couponSource: String?,
    @Json(name = "couponInfo") val couponInfo: String?,
    @Json(name = "couponCode") val couponCode: String?,
)
