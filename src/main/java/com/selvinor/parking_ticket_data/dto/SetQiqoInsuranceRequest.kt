package com.selvinor.parking_ticket_data.dto

import Me.k_2
import Me.p_2

/**
 * insuranceType is non-null and has no default, so it must be supplied.
 */
@p_2(generateAdapter = true) public data class SetQiqoInsuranceRequest(
  @k_2(name = "insuranceType")
  public val insuranceType: String,
)
