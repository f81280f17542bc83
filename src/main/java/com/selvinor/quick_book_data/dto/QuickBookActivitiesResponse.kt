/*
 * Holds one quick-book activity record read from JSON, with each property bound to the key of the
 * same name.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id is non-null. createdAt, updatedAt, deletedAt and payment default to null when their keys
 * are absent; the other properties have no default and must be passed, but they may be null.
 */
@JsonClass(generateAdapter = true)
data class QuickBookActivitiesResponse(
    @Json(name = "id")
    var id: Int,
    @Json(name = "createdAt")
    var createdAt: String? = null,
    @Json(name = "updatedAt")
    var updatedAt: String? = null,
    @Json(name = "deletedAt")
    var deletedAt: String? = null,
    @Json(name = "activityType")
    var activityType: String?,
    @Json(name = "activityStatus")
    var activityStatus: String?,
    @Json(name = "quickbookFee")
    var quickbookFee: Int?,
    @Json(name = "extensionFee")
    var extensionFee: Int?,
    @Json(name = "penaltyFee")
    var penaltyFee: Int?,
    @Json(name = "startAt")
    var startAt: String?,
    @Json(name = "endAt")
    var endAt: String?,
    @Json(name = "uuid")
    var uuid: String?,
    @Json(name = "payment")
    var payment: QuickBookActivityPaymentResponse? = null
)
