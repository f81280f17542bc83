package com.selvinor.parking_ticket_data.dto

import Me.k_2
import Me.p_2

/**
 * id is the only parameter without a default, so a payload lacking it cannot be read.
 */
@p_2(generateAdapter = true) public data class SendInvalidTicketResponse(
  @k_2(name = "createdAt")
  public val createdAt: String? = null,
  @k_2(name = "description")
  public val description: Any? = null,
  @k_2(name = "id")
  public val id: Int,
  @k_2(name = "locationName")
  public val locationName: String? = null,
  @k_2(name = "msisdn")
  public val msisdn: String? = null,
  @k_2(name = "ticketPhotoUrl")
  public val ticketPhotoUrl: String? = null,
)
