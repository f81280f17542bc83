/*
 * One history record. Its times are strings, while rating, reviewId and totalFee are integers, and
 * each JSON key matches its property name.
 */
package com.selvinor.history_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All twelve properties are nullable and default to null. A record can therefore be built from any
 * subset of keys, including an empty object.
 */
@JsonClass(generateAdapter = true)
data class HistoryDto(
    @Json(name = "actionType")
    val actionType: String? = null,
    @Json(name = "checkinTime")
    val checkinTime: String? = null,
    @Json(name = "checkoutTime")
    val checkoutTime: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "entityType")
    val entityType: String? = null,
    @Json(name = "identifier")
    val identifier: String? = null,
    @Json(name = "locationName")
    val locationName: String? = null,
    @Json(name = "rating")
    val rating: Int? = null,
    @Json(name = "reviewId")
    val reviewId: Int? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "totalFee")
    val totalFee: Int? = null,
    @Json(name = "createdFrom")
    val createdFrom: String? = null,
)
