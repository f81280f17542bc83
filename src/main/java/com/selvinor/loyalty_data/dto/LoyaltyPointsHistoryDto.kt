/*
 * Holds one points history entry from JSON. The timestamps stay as raw strings, and every field is
 * nullable, so missing or null keys become null.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyPointsHistoryDto(
  @Json(name = "amount")
  val amount: Int?,
  @Json(name = "createdAt")
  val createdAt: String?,
  @Json(name = "deletedAt")
  val deletedAt: String?,
  @Json(name = "id")
  val id: Int?,
  @Json(name = "refEntityType")
  val refEntityType: String?,
  @Json(name = "shortDesc")
  val shortDesc: String?,
  @Json(name = "updatedAt")
  val updatedAt: String?
)
