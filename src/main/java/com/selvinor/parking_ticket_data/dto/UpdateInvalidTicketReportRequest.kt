/*
 * Holds two nullable strings, locationName and description, which Moshi reads and writes under
 * those same JSON keys.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateInvalidTicketReportRequest(
    @Json(name = "locationName") val locationName: String?,
    @Json(name = "description") val description: String?
)
