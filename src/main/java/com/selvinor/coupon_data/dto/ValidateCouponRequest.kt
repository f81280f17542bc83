/*
 * Request body for validating a coupon, with two nullable integer ids and five nullable strings.
 * Each @Json name equals its property name.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateCouponRequest(
    @Json(name = "couponId") val couponId: Int?,
    @Json(name = "couponAccountId") val couponAccountId: Int?,
    @Json(name = "couponCode") val couponCode: String?,
    @Json(name = "couponSource") val couponSource: String?,
    @Json(name = "couponInfo") val couponInfo: String?,
    @Json(name = "entityUuid") val entityUuid: String?,
    @Json(name = "entityType") val entityType: String?
)
