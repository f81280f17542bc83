/*
 * Carries the coupon fields sent with a payment: a nine-field subset of those CouponDto carries,
 * all nullable and mutable.
 */
package com.selvinor.coupon_data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPaymentRequest (
  @Json(name = "couponAccountId")
  var couponAccountId: Int?,
  @Json(name = "couponId")
  var couponId: Int?,
  @Json(name = "couponCode")
  var couponCode: String?,
  @Json(name = "discountAmount")
  var discountAmount: Int?,
  @Json(name = "discountType")
  var discountType: String?,
  @Json(name = "couponUrl")
  var couponUrl: String?,
  @Json(name = "couponSource")
  var couponSource: String?,
  @Json(name = "couponInfo")
  var couponInfo: String?,
  @Json(name = "maximumDiscount")
  var maximumDiscount: Int?,
)
