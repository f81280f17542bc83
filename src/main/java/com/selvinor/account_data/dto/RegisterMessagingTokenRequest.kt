/*
 * Nullable string field for the JSON key notifAuthToken, with no default value.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class RegisterMessagingTokenRequest (

    @Json(name = "notifAuthToken")
    val notifAuthToken: String?

)
