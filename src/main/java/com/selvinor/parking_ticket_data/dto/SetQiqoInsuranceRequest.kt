/*
 * Holds one required insuranceType string, serialized under the same JSON key.
 */
package com.selvinor.parking_ticket_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) public data class SetQiqoInsuranceRequest(
  @Json(name = "insuranceType")
  public val insuranceType: String,
)
