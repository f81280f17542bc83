/*
 * Request body with three required fields, a plate number, a location id and a block code, which
 * Moshi writes under identical JSON keys.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetTicketByPlateNumberRequest(
  @Json(name = "vehiclePlateNumber")
  val vehiclePlateNumber: String,
  @Json(name = "locationId")
  val locationId: Int,
  @Json(name = "locationBlockCode")
  val locationBlockCode: String
)
