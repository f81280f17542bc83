/*
 * Holds three nullable strings, activityType, entityType and uuid, each bound to the JSON key of
 * the same name.
 */
package com.selvinor.wallet_notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletUnavailableResponse(
    @Json(name = "activityType")
    val activityType: String?,

    @Json(name = "entityType")
    val entityType: String?,

    @Json(name = "uuid")
    val uuid: String?
)
