/*
 * Carries the payment method, wallet, coupon, subtotal, reference number and points choice for a
 * pending on-street ticket; all seven fields are nullable and Moshi generates the adapter.
 */
package com.selvinor.on_street_data.dto

import com.squareup.moshi.JsonClass

import com.selvinor.coupon_data.dto.CouponPaymentRequest

@JsonClass(generateAdapter = true)
data class PayPendingOnStreetTicketRequest(
    val paymentMethod: String?,
    val walletIdentifier: String?,
    val walletId: Int?,
    val coupon: CouponPaymentRequest?,
    val subTotalCharge: Int?,
    val refNumber: String?,
    val usePoints: Boolean?,
)
