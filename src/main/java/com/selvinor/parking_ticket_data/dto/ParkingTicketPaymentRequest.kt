/*
 * Carries the body of a parking ticket payment, optionally with a coupon; every field is nullable,
 * and all except coupon default to null.
 */
package com.selvinor.parking_ticket_data.dto

import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Coupon has no default, so each caller must pass it explicitly, even as null.
 */
@JsonClass(generateAdapter = true)
data class ParkingTicketPaymentRequest(
    @Json(name = "ticketId") val ticketId: Int? = null,
    @Json(name = "subTotalCharge") val subTotalCharge: Int? = null,
    @Json(name = "paymentMethod") val paymentMethod: String? = null,
    @Json(name = "walletIdentifier") val walletIdentifier: String? = null,
    @Json(name = "walletId") val walletId: Int? = null,
    @Json(name = "coupon") val coupon: CouponPaymentRequest?,
    @Json(name = "refNumber") val refNumber: String? = null,
    @Json(name = "usePoints") val usePoints: Boolean? = null,
)
