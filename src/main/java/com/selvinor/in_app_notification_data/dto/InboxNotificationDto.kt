/*
 * Describes one inbox notification from the server, with every property optional and defaulted so
 * a partial payload still builds an instance.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Any-typed fields keep whatever JSON shape Moshi produces for them, such as a string, number,
 * map or list; additionalData alone is mutable and defaults to a bare Any() instead of null.
 */
@JsonClass(generateAdapter = true)
data class InboxNotificationDto(
    @Json(name = "accountId") val accountId: Int? = null,
    @Json(name = "actionType") val actionType: String? = null,
    @Json(name = "entityInfoType") val entityInfoType: String? = null,
    @Json(name = "entityNotificationType") val entityNotificationType: String? = null,
    @Json(name = "notificationType") val notificationType: Any? = null,
    @Json(name = "content") val content: String? = null,
    @Json(name = "entityUuid") val entityUuid: String? = null,
    @Json(name = "id") val id: Int? = null,
    @Json(name = "imageUrl") val imageUrl: Any? = null,
    @Json(name = "imageUrlLandscape") val imageUrlLandscape: Any? = null,
    @Json(name = "notificationUrl") val notificationUrl: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "userNotificationId") val userNotificationId: Int? = null,
    @Json(name = "createdAt") val createdAt: String? = null,
    @Json(name = "additionalData") var additionalData: Any? = Any()
)
