/*
 * Holds one coupon as decoded from JSON. Every field is nullable, so a key that is absent or null
 * in the payload becomes null instead of failing the decode. Dates stay unparsed strings and
 * amounts stay plain Ints.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponDto(
    @Json(name = "couponId") val couponId: Int?,
    @Json(name = "couponAccountId") val couponAccountId: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "couponCategory") val couponCategory: String?,
    @Json(name = "couponCode") val couponCode: String?,
    @Json(name = "discountType") val discountType: String?,
    @Json(name = "discountAmount") val discountAmount: Int?,
    @Json(name = "activatedAt") val activatedAt: String?,
    @Json(name = "expiredAt") val expiredAt: String?,
    @Json(name = "terms") val terms: String?,
    @Json(name = "quantity") val quantity: Int?,
    @Json(name = "redemptionQuantity") val redemptionQuantity: Int?,
    @Json(name = "intervalDay") val intervalDay: Int?,
    @Json(name = "maximumDiscount") val maximumDiscount: Int?,
    @Json(name = "maximumRedeem") val maximumRedeem: Int?,
    @Json(name = "pointsValue") val pointsValue: Int?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "couponUrl") val couponUrl: String?,
    @Json(name = "couponSource") val couponSource: String?,
    @Json(name = "couponInfo") val couponInfo: String?
)
