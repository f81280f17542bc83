/*
 * Holds one JSON object read by Moshi; id must be supplied, while the other five fields default to
 * null when absent, and description accepts any JSON value.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) public data class SendInvalidTicketResponse(
  @Json(name = "createdAt")
  public val createdAt: String? = null,
  @Json(name = "description")
  public val description: Any? = null,
  @Json(name = "id")
  public val id: Int,
  @Json(name = "locationName")
  public val locationName: String? = null,
  @Json(name = "msisdn")
  public val msisdn: String? = null,
  @Json(name = "ticketPhotoUrl")
  public val ticketPhotoUrl: String? = null,
)
