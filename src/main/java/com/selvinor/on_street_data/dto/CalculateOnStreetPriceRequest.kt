/*
 * Fields of an on-street price calculation request, serialized by Moshi. Only vehicleType and
 * paymentMethod are non-null, and every other field may be null.
 */
package com.selvinor.on_street_data.dto

import com.selvinor.coupon_data.dto.CouponPaymentRequest
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CalculateOnStreetPriceRequest(
    val activityType: String?,

    val locationId: Int?,

    val durationInMinutes: Int?,

    val checkinTime: String?,

    val vehicleType: String,

    val ticketUuid: String?,

    val paymentMethod: String,

    val coupon: CouponPaymentRequest?,
)
