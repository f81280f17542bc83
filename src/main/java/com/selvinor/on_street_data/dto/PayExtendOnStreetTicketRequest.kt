/*
 * Holds nine nullable payment values, one of them a nested CouponPaymentRequest. The annotation
 * makes Moshi convert it through PayExtendOnStreetTicketRequestJsonAdapter, which leaves absent
 * fields null.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonClass

import com.selvinor.coupon_data.dto.CouponPaymentRequest

@JsonClass(generateAdapter = true)
data class PayExtendOnStreetTicketRequest(
    val checkinTime: String?,
    val durationInMinutes: Int?,
    val paymentMethod: String?,
    val walletIdentifier: String?,
    val walletId: Int?,
    val coupon: CouponPaymentRequest?,
    val subTotalCharge: Int?,
    val refNumber: String?,
    val usePoints: Boolean?,
)
