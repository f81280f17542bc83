/*
 * Holds one optional TransactionNotificationDto, read from or written to the JSON key "data".
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionNotificationNeedToBeOpenDto(
    @Json(name = "data")
    val `data`: TransactionNotificationDto?
)
