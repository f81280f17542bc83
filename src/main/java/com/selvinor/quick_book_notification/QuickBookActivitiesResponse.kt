/*
 * Models one activity record read from or written to a JSON object, each property bound by @Json
 * to the key of the same name; every field is nullable, so absent keys simply stay null.
 */
package com.selvinor.quick_book_notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QuickBookActivitiesResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "updatedAt") val updatedAt: String?,
    @Json(name = "deletedAt") val deletedAt: String?,
    @Json(name = "activityType") val activityType: String?,
    @Json(name = "activityStatus") val activityStatus: String?,
    @Json(name = "quickbookId") val quickbookId: Int?,
    @Json(name = "quickbookFee") val quickbookFee: Int?,
    @Json(name = "extensionFee") val extensionFee: Int?,
    @Json(name = "penaltyFee") val penaltyFee: Int?,
    @Json(name = "startAt") val startAt: String?,
    @Json(name = "endAt") val endAt: String?,
    @Json(name = "uuid") val uuid: String?
)
