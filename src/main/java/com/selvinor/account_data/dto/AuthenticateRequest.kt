/*
 * Holds the three optional fields of an authenticate request, each bound to the JSON key of the
 * same name.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AuthenticateRequest(
  @Json(name = "username")
  public val username: String?,
  @Json(name = "password")
  public val password: String?,
  @Json(name = "referrerMemberId")
  public val referrerMemberId: String?,
)
