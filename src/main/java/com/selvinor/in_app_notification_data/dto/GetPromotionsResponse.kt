/*
 * Models one page of promotions: total pages, total items and this page's items, each nullable
 * when absent.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPromotionsResponse(
    @Json(name = "totalPages") val totalPages: Int?,
    @Json(name = "totalElements") val totalElements: Int?,
    @Json(name = "pageElements") val pageElements: List<PromotionDto>?
)
