/*
 * Holds one mission history list item from JSON. The start and end times are raw strings, and all
 * fields are nullable.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionHistoryListDto(
  @Json(name = "endAt")
  val endAt: String?,
  @Json(name = "iconImageUrl")
  val iconImageUrl: String?,
  @Json(name = "id")
  val id: Int?,
  @Json(name = "loyaltyId")
  val loyaltyId: Int?,
  @Json(name = "startAt")
  val startAt: String?,
  @Json(name = "title")
  val title: String?
)
