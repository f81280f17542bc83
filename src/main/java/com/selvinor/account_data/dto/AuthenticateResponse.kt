/*
 * Holds the two tokens and the referral flag returned by authentication; every field is nullable,
 * so absent keys read as null.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthenticateResponse(
  @Json(name = "token")
  public val token: String?,
  @Json(name = "refreshToken")
  public val refreshToken: String?,
  @Json(name = "referralSuccessful")
  public val referralSuccessful: Boolean?,
)
