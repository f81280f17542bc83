/*
 * Holds one activity entry of a ticket, with each JSON key mapped to the field of the same name.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTicketDetailItemResponse(
    @Json(name = "ticketFee") val ticketFee: Int?,
    @Json(name = "extensionFee") val extensionFee: Int?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "activityStatus") val activityStatus: String?,
    @Json(name = "activityType") val activityType: String?,
    @Json(name = "startAt") val startAt: String?,
    @Json(name = "endAt") val endAt: String?,
)
