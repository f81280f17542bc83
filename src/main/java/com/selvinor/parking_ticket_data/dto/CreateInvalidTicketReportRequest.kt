package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Request payload for creating invalid ticket report. */
@JsonClass(generateAdapter = true)
data class CreateInvalidTicketReportRequest(
    @param:Json(name = "locationName")
    val locationName: String?,
    @param:Json(name = "description")
    val description: String?,
    @param:Json(name = "ticketPhotoUrl")
    val ticketPhotoUrl: String?,
)
