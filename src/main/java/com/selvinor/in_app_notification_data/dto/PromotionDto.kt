/*
 * Holds one promotion notification read from JSON; every field is nullable and has no default, so
 * any missing key becomes null.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionDto(
    @Json(name = "id") val id: Int?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "deletedAt") val deletedAt: String?,
    @Json(name = "notificationType") val notificationType: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "content") val content: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "notificationUrl") val notificationUrl: String?,
    @Json(name = "activatedAt") val activatedAt: String?,
    @Json(name = "expiredAt") val expiredAt: String?,
    @Json(name = "imageUrlLandscape") val imageUrlLandscape: String?
)
