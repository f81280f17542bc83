package com.selvinor.coupon_data.dto

import Me.Json
import Me.JsonClass

/**
 * pageElements is null when the key is missing or explicitly null.
 */
@JsonClass(generateAdapter = true)
data class GetCouponListResponse(
  @Json(name = "pageElements")
  val pageElements: List<CouponDto>?,
)
