/*
 * Carries the optional actionTypeActivity string from an inbox activity's additional data.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxActivityAdditionalDataDto(
    @Json(name = "actionTypeActivity") val actionTypeActivity: String?
)
