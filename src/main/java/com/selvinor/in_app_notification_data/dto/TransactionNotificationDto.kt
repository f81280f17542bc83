/*
 * Describes one transaction notification as a Moshi JSON model. Every property is nullable and
 * defaults to null, except additionalData, which defaults to a fresh Any() when its key is absent
 * and is the only property that can be reassigned. Moshi reads and writes it through
 * TransactionNotificationDtoJsonAdapter.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * imageUrl, imageUrlLandscape, notificationType and additionalData are typed Any?, so they hold
 * whatever JSON value arrives: map, list, string, number or boolean.
 */
@JsonClass(generateAdapter = true)
data class TransactionNotificationDto(
    @Json(name = "accountId")
    val accountId: Int? = null,
    @Json(name = "actionType")
    val actionType: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "entityInfoType")
    val entityInfoType: String? = null,
    @Json(name = "entityNotificationType")
    val entityNotificationType: String? = null,
    @Json(name = "entityUuid")
    val entityUuid: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "imageUrl")
    val imageUrl: Any? = null,
    @Json(name = "imageUrlLandscape")
    val imageUrlLandscape: Any? = null,
    @Json(name = "notificationType")
    val notificationType: Any? = null,
    @Json(name = "notificationUrl")
    val notificationUrl: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "userNotificationId")
    val userNotificationId: Int? = null,
    @Json(name = "createdAt")
    val createdAt: String? = null,
    @Json(name = "additionalData")
    var additionalData: Any? = Any()
)
