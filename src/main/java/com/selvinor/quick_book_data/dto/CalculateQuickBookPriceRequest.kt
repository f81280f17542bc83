/*
 * Request body for a quick-book price calculation, mapped to JSON with Moshi. Every field is
 * nullable and mutable, and coupon defaults to null and quickbookUuid to an empty string when the
 * constructor call leaves them out.
 */
package com.selvinor.quick_book_data.dto

import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalculateQuickBookPriceRequest(
    @Json(name = "activityType") var activityType: String?,
    @Json(name = "paymentMethod") var paymentMethod: String?,
    @Json(name = "coupon") var coupon: CouponPaymentRequest? = null,
    @Json(name = "checkinTime") var checkinTime: String?,
    @Json(name = "checkoutTime") var checkoutTime: String?,
    @Json(name = "durationInMinutes") var durationInMinutes: Long?,
    @Json(name = "locationSlotId") var locationSlotId: Int?,
    @Json(name = "quickbookUuid") var quickbookUuid: String? = ""
)
