/*
 * Moshi model of a PIN challenge reply: three nullable strings plus a non-null ovoIsRegenerate
 * flag, each under its same-named JSON key.
 */
package com.selvinor.parking_ticket_notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PinChallengeResponse(
    @Json(name = "paymentMethod") val paymentMethod: String?,
    @Json(name = "pgRedirectUrl") val pgRedirectUrl: String?,
    @Json(name = "ovoIsRegenerate") val ovoIsRegenerate: Boolean,
    @Json(name = "entityUuid") val entityUuid: String?
)
