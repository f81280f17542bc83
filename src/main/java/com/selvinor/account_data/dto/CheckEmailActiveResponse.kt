/*
 * Carries one nullable email string and two nullable flags, each bound to the JSON key of the same
 * name.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CheckEmailActiveResponse(
  @Json(name = "requestedEmail")
  public val requestedEmail: String?,
  @Json(name = "isActiveEmailRequest")
  public val isActiveEmailRequest: Boolean?,
  @Json(name = "isResetEmail")
  public val isResetEmail: Boolean?,
)
