/*
 * Request body holding one required ticket number, which Moshi writes under the "ticketNumber"
 * key.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTicketRequest constructor(
  @Json(name = "ticketNumber")
  val ticketNumber: String,
)
