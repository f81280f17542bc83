/*
 * Holds one page of coupons from the list response, under pageElements.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCouponListResponse(
  @Json(name = "pageElements")
  val pageElements: List<CouponDto>?,
)
