package com.selvinor.on_street_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// --------------
// onStreet tickets
// --------------
@JsonClass(generateAdapter = true)
data class OnStreetTicketDto(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "vehicleId") val vehicleId: Int?,
    @Json(name = "vehicleType") val vehicleType: String?,
    @Json(name = "vehiclePlateNumber") val vehiclePlateNumber: String?,
    @Json(name = "accountId") val accountId: Int?,
    @Json(name = "checkinTime") val checkinTime: String?,
    @Json(name = "checkoutTime") val checkoutTime: String?,
    @Json(name = "ticketStatus") val ticketStatus: String?,
    @Json(name = "locationId") val locationId: Int?,
    @Json(name = "locationName") val locationName: String?,
    @Json(name = "locationSlotNumber") val locationSlotNumber: String?,
    @Json(name = "ticketNumber") val ticketNumber: String?,
)
