/*
 * Holds one loyalty detail entry read from JSON. Every field is nullable, so a missing or null key
 * leaves that field null.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoyaltyDetailDto(
  @Json(name = "actionCategory")
  val actionCategory: String?,
  @Json(name = "activityCounter")
  val activityCounter: Int?,
  @Json(name = "minimumActivities")
  val minimumActivities: Int?,
  @Json(name = "title")
  val title: String?
)
